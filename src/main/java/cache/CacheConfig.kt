package cache

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * String cache with an age limit: entries live in memory (two maps picked by the parity of the
 * key's hash) and in the "cache_config" preferences, each with the time it was put and its
 * lifetime. A read older than its own limit or the entry's lifetime is a miss.
 */
object CacheConfig {
    const val removedMarker = "\u0000removed"

    @JvmField
    var initialized = false
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context?) {
        if (!initialized && context != null) {
            prefs = context.getSharedPreferences("cache_config", Context.MODE_PRIVATE)
            initialized = true
        }
    }

    @JvmStatic
    fun initialize(context: Context?) = init(context)

    @JvmStatic
    fun buildKey(prefix: String, name: String): String = prefix + name

    class Entry(val value: String, val time: Long, val ttl: Long)

    class CacheManager {
        /** Keys waiting for the executor; removedMarker makes reads miss until removal is done. */
        val writeQueue = ConcurrentHashMap<String, String>()
        val evenCache = ConcurrentHashMap<String, Entry>()
        val oddCache = ConcurrentHashMap<String, Entry>()
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val cache get() = this

        private fun mapOf(key: String) = if ((1 and key.hashCode()) == 0) evenCache else oddCache

        fun put(ttl: Long, key: String, value: String) {
            val entry = Entry(value, System.currentTimeMillis(), ttl)
            writeQueue.remove(key)
            mapOf(key)[key] = entry
            prefs?.edit()?.putString(key, value)?.putLong("$key@time", entry.time)?.putLong("$key@ttl", ttl)?.apply()
        }

        /** removeExpired drops an entry found too old. */
        fun getString(key: String, maxAge: Long, removeExpired: Boolean): String? {
            if (writeQueue[key] == removedMarker) return null
            val entry = mapOf(key)[key] ?: load(key) ?: return null
            val age = System.currentTimeMillis() - entry.time
            if (age > maxAge || age > entry.ttl) {
                if (removeExpired) remove(key)
                return null
            }
            return entry.value
        }

        fun getCached(key: String, maxAge: Long, removeExpired: Boolean) = getString(key, maxAge, removeExpired)

        fun remove(key: String) {
            mapOf(key).remove(key)
            prefs?.edit()?.remove(key)?.remove("$key@time")?.remove("$key@ttl")?.apply()
            writeQueue.remove(key)
        }

        /** Reads every kept entry into memory. */
        fun loadAll() {
            prefs?.all?.keys?.filter { !it.contains('@') }?.forEach { load(it) }
        }

        private fun load(key: String): Entry? {
            val p = prefs ?: return null
            val value = p.getString(key, null) ?: return null
            return Entry(value, p.getLong("$key@time", 0L), p.getLong("$key@ttl", 0L)).also { mapOf(key)[key] = it }
        }
    }

    object CacheManagerHolder {
        @JvmField
        val cacheManager = CacheManager()
        val instance get() = cacheManager
    }

    object Holder {
        val INSTANCE get() = CacheManagerHolder.cacheManager
    }

    val store get() = CacheManagerHolder.cacheManager
}

/** Loads the kept cache entries into memory, then runs the callback. */
class CacheTask(private val cache: CacheConfig.CacheManager, private val callback: Runnable?) : Runnable {
    override fun run() {
        cache.loadAll()
        callback?.run()
    }
}
