/*
 * Captures the five arguments of one exception report and hands them unchanged to
 * CrashReporter.reportException when run. This lets the report run later or on another thread.
 */
package app.crashreport;

import com.apm.insight.MonitorCrash;

import java.util.Map;

public final class CrashReportTask implements Runnable {
    public final MonitorCrash monitor;
    public final Throwable throwable;
    public final String crashType;
    public final Map extras;
    public final String tag;

    /**
     * Stores references only. The extras map stays shared with the caller, so changes made to it
     * before run are seen by the report.
     */
    public CrashReportTask(MonitorCrash monitor, Throwable throwable, String crashType, Map extras, String tag) {
        this.monitor = monitor;
        this.throwable = throwable;
        this.crashType = crashType;
        this.extras = extras;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashReporter.reportException(this.monitor, this.throwable, this.crashType, this.extras, this.tag);
    }
}
