/*
 * Runnable that prepares the global config, tags its JSON payload with upload_scene set to direct,
 * and sends it to the crash collector, ignoring the upload result. A JSONException from tagging is
 * only logged, so the upload still runs.
 */
package app.crash;

import com.bytedance.sdk.component.utils.pl;

import app.runtime.Globals;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUploadTask implements Runnable {
    public final JSONObject payload;

    public CrashUploadTask(JSONObject json) {
        this.payload = json;
    }

    @Override
    public final void run() {
        JSONObject json = this.payload;
        Globals.config.prepare();
        try {
            json.put("upload_scene", "direct");
        } catch (JSONException e) {
            pl.xj(e);
        }
        UploadClient.upload("https://apmplus.volces.com/apm/collect/crash", json.toString(), true);
    }
}
