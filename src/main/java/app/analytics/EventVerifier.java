/*
 * Contract for an optional event verification module that can be started, stopped and asked
 * whether it is enabled.
 */
package app.analytics;

public interface EventVerifier {
    void start();
    boolean isEnabled();
    void stop();
}
