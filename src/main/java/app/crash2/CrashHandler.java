/*
 * Handles uncaught exceptions in a fixed order. It drops a crash within 20 seconds of the last
 * one, then lets an optional CrashFilter veto handling. It then logs the crash, reports it through
 * the listener, and finally passes it to the registered handlers and the saved default handler.
 * Each step sits in a catch-all block, so a failure while logging or reporting does not stop the
 * dispatch in the finally block.
 */
package app.crash2;

import android.os.SystemClock;

import ads.VideoAdListener;

import com.bytedance.sdk.component.utils.pl;

import java.util.HashSet;

import app.crash.log.CrashLogger;
import app.runtime.CrashFilter;
import app.runtime.Globals;

/**
 * 当UncaughtException发生时会转入该重写的方法来处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;
    public VideoAdListener listener;
    public HashSet<Thread.UncaughtExceptionHandler> handlers;

    public static CrashHandler instance;
    public long lastCrashTime;

    public CrashHandler() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long time = System.currentTimeMillis();
        // This return comes before the try, so a repeated crash is neither reported nor passed on
        // to any handler. While lastCrashTime is still 0 the check compares uptime itself; for
        // example, an uptime of 15000 ms returns here.
        if ((SystemClock.uptimeMillis() - this.lastCrashTime) < 20000L) {
            return;
        }
        this.lastCrashTime = SystemClock.uptimeMillis();
        boolean canDispose = true;
        try {
            final CrashFilter crashFilter = Globals.callbacks.storage;
            if (crashFilter != null) {
                try {
                    // If the filter throws, canDispose keeps its default of true and handling goes
                    // on.
                    canDispose = crashFilter.shouldHandle(ex, thread);
                } catch (Throwable throwable) {
                }
            }
            if (!canDispose) {
                // This return is inside the try, so the finally block still dispatches to the
                // chained handlers, and only logging and reporting are skipped.
                return;
            }
            // The loop variable is unused; CrashLogger.log runs once per registered callback, so
            // with an empty set nothing is logged.
            for (Object it : Globals.callbacks.crashCallbacks) {
                try {
                    CrashLogger.log(ex);
                } catch (Throwable throwable) {
                }
            }
            if (canDispose && this.listener != null) {
                this.listener.reportCrash(time, thread, ex);
                pl.xj("crash_dispatcher", "end dispose ".concat(String.valueOf(ex)));
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every path that passed the 20-second check, including vetoed crashes and
            // failures in the steps above.
            dispatchException(thread, ex);
        }
    }

    public final void dispatchException(Thread thread, Throwable ex) {
        try {
            // A handler that throws is skipped, so the remaining handlers and the default handler
            // still run.
            for (Thread.UncaughtExceptionHandler handler : handlers) {
                try {
                    handler.uncaughtException(thread, ex);
                } catch (Throwable throwable) {
                }
            }
            defaultHandler.uncaughtException(thread, ex);
        } catch (Throwable throwable) {
        }
    }
}
