/*
 * Builds a crash record from a name and optional parameter maps, then uploads it on a background
 * task and reports the outcome to an optional callback. uploadWithFilters only posts the work. The
 * Runnable creates and enriches the record, merges each non-null map into its JSON section,
 * uploads, and then calls the callback. Every failure is swallowed, both inside the task and when
 * posting.
 */
package app.crash3;

import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.IUploadCallback;

import app.crashreport.CrashRecord;

import assembly.CrashRecordManager;

import java.util.Map;

import org.json.JSONObject;

import tasks.TaskExecutor;

import upload.UploadManager;

public final class CrashReporter {

    public static void uploadWithFilters(
            final String name,
            @Nullable final Map<? extends String, ? extends String> customParams,
            @Nullable final Map<String, String> customLongParams,
            @Nullable final Map<String, String> filters,
            @Nullable final IUploadCallback uploadCallback) {
        // Taken on the caller's thread, so the record carries the time of the call rather than the
        // time the task runs.
        final long startTime = System.currentTimeMillis();
        try {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    try {
                        CrashRecord crashRecord = CrashRecord.create(com.apm.insight.e.a, name, startTime);
                        crashRecord = CrashRecordManager.getInstance().enrich(
                                CrashType.DART, crashRecord);

                        // Entries are merged into any custom object that the enriched record
                        // already has, rather than replacing it. A null map leaves that section as
                        // it was.
                        if (customParams != null) {
                            JSONObject custom =
                                    crashRecord.json.optJSONObject("custom");
                            if (custom == null) {
                                custom = new JSONObject();
                            }
                            CrashRecord.putAll(
                                    custom, customParams);
                            crashRecord.put("custom", custom);
                        }

                        if (customLongParams != null) {
                            JSONObject customLong =
                                    crashRecord.json.optJSONObject("custom_long");
                            if (customLong == null) {
                                customLong = new JSONObject();
                            }
                            CrashRecord.putAll(
                                    customLong, customLongParams);
                            crashRecord.put("custom_long", customLong);
                        }

                        // Unlike the two sections above, a new filters object is stored before it
                        // is filled, and an existing one is filled in place without being put
                        // back.
                        if (filters != null) {
                            JSONObject filtersJO = crashRecord.json.optJSONObject("filters");
                            if (filtersJO == null) {
                                filtersJO = new JSONObject();
                                crashRecord.put("filters", filtersJO);
                            }
                            CrashRecord.putAll(
                                    filtersJO, filters);
                        }
                        success = UploadManager.getInstance().upload(crashRecord.json);
                    } catch (Throwable throwable) {
                        // any failure counts as an unsuccessful upload
                    }
                    // Runs whether the upload succeeded, returned false or threw, and in the last
                    // case success is still false. It is not reached at all if posting the task
                    // failed.
                    if (uploadCallback != null) {
                        try {
                            uploadCallback.afterUpload(success);
                        } catch (Throwable throwable) {
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
        }
    }
}
