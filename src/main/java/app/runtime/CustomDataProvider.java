/*
 * Optional source of an extra custom-data map; returning null is allowed.
 */
package app.runtime;

import androidx.annotation.Nullable;

import java.util.Map;

public interface CustomDataProvider {
    @Nullable
    Map getCustomData();
}
