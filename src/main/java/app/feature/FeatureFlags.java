/*
 * Holds one shared FeatureInstance and reports the feature as always enabled.
 */
package app.feature;

import featurecore.FeatureInstance;

public final class FeatureFlags {
    public static final FeatureInstance helper = new FeatureInstance();

    public static final boolean isEnabled() {
        return true;
    }
}
