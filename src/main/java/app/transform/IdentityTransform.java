/*
 * Glide Transformation that hands back the resource unchanged and adds nothing to the cache key,
 * shared through one raw-typed singleton.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // The input resource is returned as is, so outWidth and outHeight are ignored.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // No op.
    }
}
