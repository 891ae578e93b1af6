/*
 * Supplies host-app identity and metadata to the crash runtime: channel, uid, version name, custom
 * data, headers, tags and named integer counters. CrashSdk.init stores it in the ConfigHolder kept
 * in Globals.config.
 */
package app.runtime;

import java.util.List;
import java.util.Map;

public interface ConfigProvider {
    String getChannel();

    Map<String, Object> getCustomData();

    String getUid();

    String getVersionName();

    Map<String, Object> getHeaders();

    List<String> getTags();

    Map<String, Integer> getCounters();
}
