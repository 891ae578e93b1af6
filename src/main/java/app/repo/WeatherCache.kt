/*
 * Opens the "weather_data" MMKV store and initializes CacheConfig with the app context on
 * construction, then submits a CacheTask only if initialization set the flag.
 */
package app.repo

import cache.CacheConfig
import cache.CacheTask
import app.common.AppConfig
import com.tencent.mmkv.MMKV

class WeatherCache {
    val storage: MMKV
    /**
     * A getter returning the same MMKV instance as storage, not a second store.
     */
    val repositoryPrefs get() = storage
    init {
        storage = MMKV.mmkvWithID("weather_data")
        CacheConfig.initialize(AppConfig.AppContextHolder.instance.context)
        val cacheConfig = CacheConfig.Holder.INSTANCE
        val callback: Runnable? = null
        // 缓存初始化完成后才提交任务
        if (CacheConfig.initialized) {
            cacheConfig.executor.execute(CacheTask(cacheConfig, callback))
        }
    }
}
