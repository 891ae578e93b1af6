/*
 * Background task that wraps a payload string as a user-defined crash and assembles it into a full
 * crash context of type CUSTOM_JAVA. When the resulting JSON is non-empty, it starts a thread that
 * uploads it. Any failure, including an uninitialised assembly, is caught and dropped.
 */
package app.crash2;

import com.bytedance.sdk.component.tf.u.w_2;

import app.crash.AnrReporter;
import app.crash.CrashUploadTask;
import app.runtime.CrashType2;
import app.task.TaskBase;

import org.json.JSONObject;

public final class CrashReportTask extends TaskBase {
    public final String payload;

    public CrashReportTask(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            app.crash.data.CrashContext context = new app.crash.data.CrashContext();
            context.put("data", this.payload);
            context.put("userdefine", 1);
            // The assembly singleton must be set before this task runs. Otherwise this throw lands
            // in the catch below and nothing is sent.
            if (app.crash.assembly.CrashContextAssembly.instance == null) {
                throw new IllegalArgumentException("CrashContextAssembly not init");
            }
            app.crash.data.CrashContext assembled = app.crash.assembly.CrashContextAssembly.instance.assemble(CrashType2.CUSTOM_JAVA, context);
            AnrReporter.getInstance();
            JSONObject params = assembled.json;
            // A missing or empty JSON object skips the upload entirely.
            if (params != null && params.length() != 0) {
                CrashUploadTask uploadTask = new CrashUploadTask(params);
                new w_2(uploadTask, "hreadExecutor").start();
            }
        } catch (Throwable throwable) {
        }
    }
}
