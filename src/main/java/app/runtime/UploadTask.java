/*
 * Sends the common parameters from Globals.config as a UTF-8 JSON body to a session endpoint, with
 * the aid value from those same parameters in the query string. Failures in serialization or
 * upload are caught and dropped.
 */
package app.runtime;

import android.content.Context;

import json.JsonUtil;
import app.crash.UploadClient;

import java.util.Map;

public final class UploadTask implements Runnable {
    @Override
    public final void run() {
        Map params = Globals.config.getCommonParams();
        try {
            byte[] data = JsonUtil.toJson(params).toString().getBytes("UTF-8");

            // A missing aid entry puts the text "null" into the query.
            String uploadUrl = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid="
                    + params.get("aid");

            try {
                UploadClient.upload(uploadUrl, data, true);
            } catch (Throwable t) {
                Context appContext = Globals.appContext;
                t.getMessage();
            }
        } catch (Throwable e) {
        }
    }
}
