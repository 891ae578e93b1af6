package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.CacheKey;

import util.Checks;

public final class ObjectKey implements CacheKey {

    public final Object object;

    public ObjectKey(@NonNull Object object) {
        Checks.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest comes from toString() while equals() and hashCode() use the object itself;
        // keep the two consistent.
        messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals(), which compares only the wrapped object.
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
