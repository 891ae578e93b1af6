/*
 * Reads the "multi_weather_of_" entry from the CacheConfig singleton, passing 86400000L and true,
 * and emits the result once.
 */
package app.repo

import cache.CacheConfig
import kotlinx.coroutines.flow.FlowCollector

internal class DailyWeatherCacheFlow(private val cache: WeatherCache) {
    suspend fun collect(collector: FlowCollector<String?>) {
        val cacheConfig = CacheConfig.Holder.INSTANCE
        val weather = cacheConfig.getCached("multi_weather_of_", 86400000L, true)
        collector.emit(weather)
    }
}
