/*
 * Lets an implementer switch handling on or off, and decide for each throwable and thread whether
 * a crash is handled.
 */
package app.runtime;

public interface CrashFilter {
    boolean isEnabled();

    boolean shouldHandle(Throwable th, Thread thread);
}
