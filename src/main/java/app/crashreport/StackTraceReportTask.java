/*
 * Turns a captured stack trace into a custom crash event when run. It takes the frames from
 * frameIndex to the end as the trace text, then builds an event with the reason, the scene and the
 * running thread's name. The event is enriched with the extras and then both recorded and cached.
 * Nothing is reported when the trace is null, too short, starts at a null frame or yields empty
 * text. Any throwable is logged, not rethrown.
 */
package app.crashreport;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import crashevent.CrashEvent;

import crashrecord.CrashRecordManager;

import eventcache.EventCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import logging.Logger;

import stacktrace.AdCallback;

public final class StackTraceReportTask implements Runnable {
    public final StackTraceElement[] stackTrace;
    public final int frameIndex;
    public final String reason;
    public final String scene;
    public final Map extras;

    public StackTraceReportTask(StackTraceElement[] stackTrace, int frameIndex, String reason, String scene, Map extras) {
        this.stackTrace = stackTrace;
        this.frameIndex = frameIndex;
        this.reason = reason;
        this.scene = scene;
        this.extras = extras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StackTraceElement[] stackTrace = this.stackTrace;
        int i = this.frameIndex;
        String reason = this.reason;
        String scene = this.scene;
        Map extras = this.extras;
        if (stackTrace != null) {
            try {
                // At least one frame must follow the chosen one. With 5 frames, frameIndex 3
                // passes (5 > 4) and frameIndex 4 fails (5 > 5 is false), so the last frame is
                // never reported.
                if (stackTrace.length > i + 1) {
                    StackTraceElement stackTraceElement = stackTrace[i];
                    if (stackTraceElement != null) {
                        String trace;
                        if (stackTrace.length <= 0) {
                            trace = null;
                        } else {
                            StringBuilder sb = new StringBuilder();
                            // Starting at frameIndex with 5 frames and frameIndex 2, frames 2, 3
                            // and 4 are appended in order.
                            while (i < stackTrace.length) {
                                AdCallback.appendFrame(stackTrace[i], sb);
                                i++;
                            }
                            trace = sb.toString();
                        }
                        if (!TextUtils.isEmpty(trace)) {
                            // The thread name is taken when run executes, so it names the thread
                            // running this task, which need not be the one that captured the
                            // trace.
                            CrashEvent event = CrashEvent.create(stackTraceElement, trace, reason, Thread.currentThread().getName(), scene);
                            CrashReporter.addCustomData(extras, event);
                            CrashRecordManager.getInstance().add(CrashType.ENSURE, event);
                            ConcurrentHashMap<Object, ConcurrentLinkedQueue<CrashEvent>> pending = EventCache.pending;
                            EventCache.add(com.apm.insight.d_2.b, event);
                            Logger.info("[report] " + reason);
                            return;
                        }
                    }
                }
            } catch (Throwable t) {
                // Errors from building, recording or caching the event are only logged, so run
                // never throws out to its executor.
                Logger.error(t);
            }
        }
    }
}
