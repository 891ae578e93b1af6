/*
 * Builds the state that the analytics setup shares. It keeps the application context, opens
 * preference storage under the configured name and links that storage to the network config.
 * Unless the config is anonymous, it starts a background task on a new thread. When both a network
 * config and an account exist, it hands the account to the network config. Static fields hold
 * process-wide identifier, version and channel strings.
 */
package app.analytics;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import ads.VideoAdListener;

import async.BackgroundTask;

import config.AppLogConfig;

import core.AccountUpdateTask;
import core.NetworkConfig;
import core.PreferenceStorage;

public final class AppLogInitializer {
    public final AppLogConfig appConfig;
    public final String localTestSuffix;
    public final Context context;
    public final NetworkConfig networkConfig;
    public final PreferenceStorage storage;

    public AppLogInitializer(Application app, AppLogConfig appConfig, NetworkConfig networkConfig) {
        this.appConfig = appConfig;
        // Empty outside local-test mode.
        this.localTestSuffix = appConfig.initConfig.getLocalTest() ? "_local" : "";
        this.context = app.getApplicationContext();
        VideoAdListener watcher = new VideoAdListener(2);
        this.networkConfig = networkConfig;
        this.storage = new PreferenceStorage(this.context, appConfig.initConfig.getSpName());
        this.storage.networkConfig = this.networkConfig;
        if (!appConfig.initConfig.getAnonymous()) {
            BackgroundTask task = new BackgroundTask(2, watcher);
            new Thread(task).start();
        }
        Account account = appConfig.initConfig.getAccount();
        if (networkConfig != null && account != null) {
            networkConfig.account = account;
            ConcurrentHashMap<String, String> pendingValues = networkConfig.pendingValues;
            // An update task is posted to the network config's handler only when values are
            // already pending. With a null or empty map, the account is only recorded.
            if (pendingValues != null && pendingValues.size() > 0) {
                networkConfig.handler.post(new AccountUpdateTask(networkConfig, account));
            }
        }
    }

    public static volatile String installId;
    public static String appVersionName;
    public static String channelName;
}
