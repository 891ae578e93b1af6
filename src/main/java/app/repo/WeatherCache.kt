package app.repo

import android.support.v4.media.f_2
import app.cache.CacheConfig
import app.cache.CacheTask
import app.common.AppConfig
import com.tencent.mmkv.MMKV

class WeatherCache {
    val storage: MMKV
    init {
        storage = MMKV.mmkvWithID("weather_data")
        CacheConfig.initialize(AppConfig.AppContextHolder.instance.context)
        val cacheConfig = CacheConfig.Holder.INSTANCE
        val callback = f_2()
        // 缓存初始化完成后才提交任务
        if (CacheConfig.initialized) {
            cacheConfig.executor.execute(CacheTask(cacheConfig, callback))
        }
    }
}
