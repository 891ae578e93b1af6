/*
 * Three shared constants, each a BannerAdListener built with the same first argument and its own
 * state name.
 */
package app.rpc.state;

import ads.BannerAdListener;

public final class RegistrationStates {
    public static final BannerAdListener REG_STATE = new BannerAdListener(1, "STATE_REG");
    public static final BannerAdListener COMPLETED_STATE = new BannerAdListener(1, "STATE_COMPLETED");
    public static final BannerAdListener CANCELLED_STATE = new BannerAdListener(1, "STATE_CANCELLED");
}
