/*
 * Saves a non-empty ANR JSON report to a file in the crash directory, uploads it at once, and
 * deletes the file when the upload returns code 0. A lazily created singleton holds the
 * application context, read from Globals when the singleton is created, and that context locates
 * the crash directory. Any throwable inside reportAnr is swallowed, so a failed write or upload
 * never reaches the caller.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.storage.CrashDirectory;
import app.storage.CrashFileWriter;

import app.runtime.Globals;

import org.json.JSONObject;

public final class AnrReporter {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile AnrReporter instance;
    public volatile Context context;

    public static AnrReporter getInstance() {
        if (instance == null) {
            AnrReporter reporter = new AnrReporter();
            reporter.context = Globals.appContext;
            instance = reporter;
        }
        return instance;
    }

    public final void reportAnr(final JSONObject json) {
        if (json != null && json.length() > 0) {
            try {
                Globals.config.prepare();
                Context appContext = this.context;
                // The file name uses System.nanoTime, e.g. anr_123456789.npth. The file is written
                // before the upload_scene tag is added, so the saved copy lacks that tag.
                String filePath = CrashFileWriter.write(new File(CrashDirectory.get(appContext), "CrashLogJava"), "anr_" + String.valueOf(System.nanoTime()) + ".npth", json);
                json.put("upload_scene", "direct");
                ResultCode result = UploadClient.upload("https://apmplus.volces.com/apm/collect/crash", json.toString(), true);
                boolean success = true;
                if (result.code != 0) {
                    success = false;
                }
                // the saved copy is only kept when the upload failed
                if (success && !TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
