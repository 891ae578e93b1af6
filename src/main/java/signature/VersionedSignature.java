/*
 * A Glide cache Key that pairs another Key with an int version, so changing the version gives new
 * cache keys for the same wrapped signature.
 */
package signature;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class VersionedSignature implements Key {
    public final int version;

    public final Key signature;

    public VersionedSignature(int version, Key signature) {
        this.version = version;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The wrapped key's bytes go first, then the version as four big-endian bytes; version 3
        // appends 00 00 00 03.
        messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedSignature) {
            VersionedSignature other = (VersionedSignature) o;
            // signature must be non-null. Both the version and the signature must match, which is
            // consistent with the combined hash.
            return version == other.version && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, version);
    }
}
