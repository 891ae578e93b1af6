/*
 * Holds the inputs for starting the live plugin and, when run, registers the caller's callback
 * with LivePluginHelper, optionally adds a background-logging extra to the builder, then starts
 * initialisation through LiveReflectFacade. The builder is changed inside run, before it is handed
 * on.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LivePluginInitTask implements Runnable {
    final ILiveInitCallback liveInitCallback;
    final ILiveHostContextParam.Builder builder;
    final Application context;
    final String appId;
    final boolean runInLiveProcess;

    public LivePluginInitTask(
            final ILiveInitCallback liveInitCallback,
            final ILiveHostContextParam.Builder builder,
            final Application context,
            final String appId,
            final boolean runInLiveProcess) {
        this.liveInitCallback = liveInitCallback;
        this.builder = builder;
        this.context = context;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        // Registered before initialisation is started, so the listener is already in place when
        // initLiveInPlugin runs.
        LivePluginHelper.addInitListener(liveInitCallback);
        // When this returns false, the builder is passed on unchanged.
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("stop_applog_on_background", "1");
            builder.addHostInitExtra(extraMap);
        }
        // The shared LiveInitCallback singleton is passed here, not liveInitCallback, which was
        // registered separately above.
        LiveReflectFacade.initLiveInPlugin(
                context,
                appId,
                builder,
                runInLiveProcess,
                LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
