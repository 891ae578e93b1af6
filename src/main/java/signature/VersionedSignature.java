package signature;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.CacheKey;

import util.HashUtils;

/**
 * Cache key pairing a wrapped key with an int version, so changing only the version still gives a
 * different key.
 */
public final class VersionedSignature implements CacheKey {
    public final int version;

    public final CacheKey signature;

    public VersionedSignature(int version, CacheKey signature) {
        this.version = version;
        this.signature = signature;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        signature.updateDigest(messageDigest);
        // The version is appended after the wrapped key's bytes as 4 big-endian bytes, so 1
        // becomes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedSignature) {
            VersionedSignature other = (VersionedSignature) o;
            return version == other.version && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashUtils.combine(version, signature);
    }
}
