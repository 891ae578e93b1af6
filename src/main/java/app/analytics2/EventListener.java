/*
 * Callback taking a non-null event name and optional JSON parameters.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
