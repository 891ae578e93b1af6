/*
 * Deferred second half of CrashSdk.init, run on the shared handler. It opens the writable
 * npth_log.db database into the DatabaseManager singleton and attaches a fresh SettingsStore. It
 * posts a ContextRunnable only when running in the app's main process. If enabled, it starts the
 * shared Monitor once. Failures to open the database or read the process name are caught, and the
 * remaining steps still run.
 */
package app.runtime;

import adapter.ContextRunnable;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.api.plugin.xj_2;

import core.HandlerProvider;
import db.DatabaseHelper;
import app.db.DatabaseManager;
import info.SystemInfoCollector;
import monitor.Monitor;
import monitor.MonitorManager;
import monitor.MonitorStarter;
import prefs.SettingsStore;

public final class InitTask implements Runnable {
    public final Context context;
    public final boolean enabled;

    /**
     * enabled carries the enableUpload flag from CrashSdk.init and controls only the monitor step.
     */
    public InitTask(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Context context = this.context;
        DatabaseManager dbManager = DatabaseManager.getInstance();
        // If opening fails, the database field keeps its previous value and the task continues.
        try {
            dbManager.database = new DatabaseHelper(new xj_2(context), "npth_log.db", null, 1).getWritableDatabase();
        } catch (Throwable e) {
            Context appContext = Globals.appContext;
        }

        dbManager.settings = new SettingsStore();

        Context context2 = context;
        // If the process name cannot be read, the task is still posted
        boolean mainProcess = true;
        try {
            Context configContext = Globals.config.context;
            // The main process is the one whose name equals the package name; a secondary process
            // named, for example, pkg:worker differs from pkg and skips the ContextRunnable.
            mainProcess = SystemInfoCollector.getProcessName().equals(context2.getPackageName());
        } catch (Exception e) {
        }
        if (mainProcess) {
            Handler handler = HandlerProvider.getHandler();
            ContextRunnable task = new ContextRunnable();
            task.context = context2;
            // A delay of 0 still queues the runnable behind work already posted to the handler
            // rather than running it inline.
            handler.postDelayed(task, 0);
        }

        if (this.enabled) {
            Context context1 = this.context;
            // Double-checked locking ensures that only one MonitorManager is created.
            if (MonitorManager.instance == null) {
                synchronized (MonitorManager.class) {
                    if (MonitorManager.instance == null) {
                        MonitorManager.instance = new MonitorManager(context1);
                    }
                }
            }
            Monitor monitor = MonitorManager.instance.monitor;
            // The started flag makes any later run skip starting the monitor again; the
            // MonitorStarter is created only for the work its constructor does and is not kept.
            if (!monitor.started) {
                new MonitorStarter(monitor);
                monitor.started = true;
            }
        }
    }
}
