/*
 * Brings up the crash runtime once. init records the application context, start time and a
 * ConfigHolder in Globals. When leak detection or crash handling is requested, it installs a
 * shared CrashHandler as the default uncaught-exception handler. It then posts an InitTask to the
 * shared handler for the database and monitor setup. reportEvent wraps an event id in a
 * CrashReportTask and runs it on the TaskExecutor executor. Because init is synchronized and
 * checks initialized, repeated calls do nothing.
 */
package app.runtime;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import ads.VideoAdListener;

import assembly.CrashContextAssembly;
import core.ConfigHolder;
import core.HandlerProvider;
import app.crash2.CrashHandler;
import app.crash2.CrashReportTask;
import executor.TaskExecutor;

import java.util.HashSet;

public final class CrashSdk {
    /**
     * Set only after every synchronous step of init has finished, so an exception thrown earlier,
     * such as for a null context, leaves it false and a later call tries again.
     */
    public static boolean initialized = false;

    public static synchronized void init(@NonNull Context context, @NonNull ConfigProvider configProvider,
                                         boolean leakDetection, boolean crashHandling,
                                         boolean enableUpload) {
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }

        // Narrows the context to the application context, so the static reference stored in
        // Globals does not hold on to an Activity.
        context = context instanceof Application ? context : context.getApplicationContext();

        Context ctx = Globals.appContext;
        Globals.initTime = System.currentTimeMillis();
        Globals.appContext = context;
        ConfigHolder config = new ConfigHolder();
        config.context = context;
        config.provider = configProvider;
        Globals.config = config;
        CrashContextAssembly.init(context);

        if (leakDetection || crashHandling) {
            if (CrashHandler.instance == null) {
                CrashHandler handler = new CrashHandler();
                handler.handlers = new HashSet<>();
                handler.lastCrashTime = -1L;
                Thread.UncaughtExceptionHandler defHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (defHandler != handler) {
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                    // The handler being replaced is kept in defaultHandler, or, if that slot is
                    // already filled, added to the handlers set.
                    if (handler.defaultHandler == null) {
                        handler.defaultHandler = defHandler;
                    } else {
                        handler.handlers.add(defHandler);
                    }
                }
                CrashHandler.instance = handler;
            }

            CrashHandler crashHandler = CrashHandler.instance;
            // Leak detection additionally attaches a VideoAdListener bound to the application
            // context; crash handling alone installs the handler without it.
            if (leakDetection) {
                VideoAdListener listener = new VideoAdListener();
                listener.context = context;
                crashHandler.listener = listener;
            }
        }

        initialized = true;
        // The InitTask runs later on the handler's thread, so init returns before the log database
        // and monitor exist.
        HandlerProvider.getHandler().post(new InitTask(context, enableUpload));
    }

    @Deprecated
    public static void reportEvent(String eventId) {
        Context ctx = Globals.appContext;
        // A null event id is ignored without creating the executor.
        if (eventId == null) {
            return;
        }
        // Creates the TaskExecutor singleton lazily with double-checked locking; if its executor
        // field is still null afterwards, the event is dropped.
        if (TaskExecutor.instance == null) {
            synchronized (TaskExecutor.class) {
                if (TaskExecutor.instance == null) {
                    TaskExecutor.instance = new TaskExecutor();
                }
            }
        }
        CrashReportTask task = new CrashReportTask(eventId);
        if (TaskExecutor.executor != null) {
            TaskExecutor.executor.execute(task);
        }
    }
}
