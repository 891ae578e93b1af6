/*
 * Reports whether info is ready for a context, and returns an optional Info holding an active flag
 * and a name.
 */
package setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InfoProvider {
    @Nullable
    Info getInfo(@NonNull Context context);

    boolean isReady(Context context);

    public static class Info {
        public boolean active;
        public String name;
    }
}
