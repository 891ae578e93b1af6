/*
 * Resolves the optional verifier once, when the class loads, so every reader of eventVerifier sees
 * the same result: null when the module is absent.
 */
package app.analytics;

public final class EventVerifierLoader {
    public static final EventVerifier eventVerifier;

    // Look up the optional event verification module reflectively
    static {
        Object event = null;
        try {
            event = Class.forName("com.bytedance.applog.et_verify.EventVerify").getMethod("inst").invoke(null);
            // An object of the wrong type is treated the same as a missing class.
            event = event instanceof EventVerifier ? event : null;
        } catch (Exception e) {
            event = null;
        } finally {
            if (event == null) {
                AppLogger.log("can't find event verify, should compile with ET", null);
            }
        }

        eventVerifier = (EventVerifier) event;
        if (eventVerifier != null) {
            AppLogger.log(eventVerifier.toString(), null);
        }
    }

}
