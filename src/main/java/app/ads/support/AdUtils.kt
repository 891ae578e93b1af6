/*
 * Gathers stateless helpers in the companion object: a crash unique-key builder, map counters and
 * sums, flag tests, URL query building, coroutine Flow helpers, date formats and a network check.
 * The companion also holds shared mutable fields that any caller can read or write. An instance
 * serves as a request handler that sends calls through HttpClient and wraps the reply. It also
 * supplies a concurrent store, and it takes native-ad media callbacks that do nothing.
 */
package app.ads.support

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import api.ApiConstants
import app.runtime.CrashType2
import app.runtime.Globals
import com.bytedance.sdk.component.utils.pl
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import crash.CrashContext
import crash.CrashEvent
import http.HttpClient
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.FusibleFlow
import listener.ActivityListener
import network.RequestHandler
import network.RequestResult
import java.io.Closeable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException

class AdUtils(val type: Int) : NativeExpressMediaListener, ActivityListener , RequestHandler{

    companion object {
        @Volatile
        var isInitialized: Boolean = false
        @Volatile
        var channel: String = ""
        var appContext: Context? = null
        var buildTag: String = ""
        var networkStatus: Int = -1

        fun addUniqueKey(ad: CrashContext, event: CrashEvent, type: CrashType2) {
            // A crash context without JSON leaves the event untouched.
            val extra = ad.json ?: return

            // 时间戳
            val ts = extra.optLong("crash_time")

            // AppId
            val aid = (Globals.config?.getParams()?.get("aid") as? String)?.takeIf { !TextUtils.isEmpty(it) }
                ?.let { try { it.toInt() } catch (e: NumberFormatException) { Globals.appContext; 0 } }
                ?: 0

            // UserId
            val uid = Globals.getStorage().userId

            // 动态判断条件
            if (
                ts <= 0 ||
                aid <= 0 ||
                TextUtils.isEmpty(uid) ||
                "0" == uid ||
                TextUtils.isEmpty(type.value)
            ) {
                // If the timestamp, a positive aid, a real uid or the type value is missing,
                // event.extra gets no unique_key; a non-numeric aid parses to 0 and also lands
                // here.
                return
            }

            val parts = mutableListOf<String>()

            parts += "android"
            parts += aid.toString()
            parts += uid
            parts += ts.toString()
            parts += type.toString()

            // Example: aid 1234, uid "u1" and ts 1000 give "android_1234_u1_1000_" followed by
            // type.toString().
            val uniqueKey = parts.joinToString("_")



            try {
                val extra = event.extra
                // A null extra means nothing is stored; a JSONException from put is caught and
                // passed to pl.xj instead of propagating.
                extra?.put("unique_key", uniqueKey)
            } catch (e: JSONException) {
                pl.xj(e)
            }
        }


        fun sumValues(map : HashMap<String , Float?>):Float{
            var sum = 0f
            // Null entries are skipped; for example, {a=1.5, b=null, c=2.0} sums to 3.5, and an
            // empty map gives 0.
            map.values.forEach { v ->
                v?.let { sum += it }
            }

            return sum
        }

        /**
         * 增加计数
         */
        fun incrementCount(key : String , map: HashMap<String , Long>?): Long {
            // -1 marks a null map; real results start at 1, since a missing key counts as 0 before
            // the increment.
            map ?: return -1L

            val current = map[key] ?: 0L
            val newValue = current + 1L
            map[key] = newValue
            return newValue
        }

        /**
         * 判断是否包含指定标志位
         */
        fun hasFlag(flags: Int, flag: Int): Boolean {
            // A flag of 0 always gives false, because the AND can never be nonzero.
            return (flags and flag) != 0
        }
        /**
         * 构建URL查询字符串
         */
        fun buildQueryString(params: HashMap<String, String>?): String {
            val query = StringBuilder()
            // A null or empty map yields an empty string.
            if (params != null && !params.isEmpty()) {
                var isFirst = true

                // Pairs follow HashMap iteration order, not insertion order; only values are
                // URL-encoded, keys are appended raw.
                for (key in params.keys) {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        query.append("&")
                    }
                    try {
                        // Example: {q="a b"} becomes "q=a+b", because URLEncoder writes spaces as
                        // plus signs.
                        query.append(key)
                            .append("=")
                            .append(
                                URLEncoder.encode(
                                    params[key],
                                    ApiConstants.charset.displayName()
                                )
                            )
                    } catch (e: UnsupportedEncodingException) {
                        // An unsupported charset name is wrapped unchecked, so callers see a
                        // RuntimeException.
                        throw RuntimeException(e)
                    }
                }
            }
            return query.toString()
        }

        //以空上下文、默认缓冲容量和挂起溢出策略构造一个冷的 channelFlow。
        fun <T> channelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
            kotlinx.coroutines.flow.channelFlow(block)


        //收集上游流并转发给下游收集器：上游抛出的异常作为返回值返回，下游异常或当前作业的取消异常继续抛出。
        @OptIn(InternalCoroutinesApi::class)
        suspend fun collectWithCancel(
            flow: Flow<Any?>,
            collector: FlowCollector<Any?>
        ): Throwable? {
            // Records the exact exception thrown while emitting downstream, so the catch block can
            // tell by identity which side failed.
            var fromDownstream : Throwable? = null

            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (caughtException: Throwable) {
                val downstream = fromDownstream
                // A different exception, or none recorded downstream, means the failure did not
                // come straight from the collector.
                if (downstream == null || downstream != caughtException) {
                    val job = coroutineContext[Job]
                    val cancellationException = if (job != null && job.isCancelled) job.getCancellationException() else null
                    // The current job's own cancellation is not wrapped or returned; it is
                    // rethrown at the end.
                    if (cancellationException == null || cancellationException != caughtException) {
                        if (downstream == null) {
                            // A pure upstream failure is returned instead of thrown, letting the
                            // caller handle it as a value.
                            return caughtException
                        }
                        // When both sides failed, a cancellation from upstream is attached to the
                        // downstream error, and otherwise the upstream error is primary and
                        // carries the downstream one.
                        if (caughtException is CancellationException) {
                            downstream.addSuppressed(caughtException)
                            throw downstream
                        }
                        caughtException.addSuppressed(downstream)
                        throw caughtException
                    }
                }
                throw caughtException
            }
            return null
        }

        //关闭资源；若已有异常，则把关闭时抛出的异常附加为它的被抑制异常。
        inline fun	Closeable?.closeWithError(cause: Throwable?) {
            when (cause) {
                // With no prior cause, an exception from close propagates as is; a null receiver
                // makes both branches no-ops.
                null -> this?.close()
                else -> try {
                    this?.close()
                } catch (t: Throwable) {
                    cause.addSuppressed(t)
                }
            }
        }


        //在指定上下文中运行上游流，上下文中不能包含 Job。
        @InternalCoroutinesApi
        fun <T> Flow<T>.withFlowContext(context: CoroutineContext): Flow<T> {
            require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
            // An empty context adds no stage and returns the same flow object.
            if (context == EmptyCoroutineContext) return this
            // Fusible flows absorb the context into themselves instead of gaining an extra flowOn
            // wrapper.
            if (this is FusibleFlow<T>) return this.fuse(context)
            return this.flowOn(context)
        }



        //获取对应样式和时间的 DateFormat 的格式设置
        fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            val pattern: String
            when (dateStyle) {
                0 -> pattern = "EEEE, MMMM d, yyyy"
                1 -> pattern = "MMMM d, yyyy"
                2 -> pattern = "MMM d, yyyy"
                3 -> pattern = "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }

            // Example: dateStyle 2 with timeStyle 3 gives "MMM d, yyyy h:mm a"; time styles 0 and
            // 1 both add the zone.
            val fullPattern = when (timeStyle) {
                0, 1 -> pattern + " h:mm:ss a z"
                2 -> pattern + " h:mm:ss a"
                3 -> pattern + " h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }

            // Locale.US fixes month and weekday names and the AM/PM marker whatever the device
            // language.
            return SimpleDateFormat(fullPattern, Locale.US)
        }


        //检测当前网络是否已连接
        fun isNetworkConnected(context: Application): Boolean {
            var result = false
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            var networkInfo: NetworkInfo? = null
            try {
                // Any exception while reading the active network is treated as not connected.
                networkInfo = connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
            }

            if (networkInfo != null && networkInfo.isConnected) {
                result = true
            }
            return result
        }



    }

    override fun handleRequest(
        url: String,
        params: HashMap<String, String>?,
        body: ByteArray?
    ): RequestResult {
        val responseBody =  HttpClient.request(url, params, body)
        // Every reply from HttpClient is reported as status 200, and the text is encoded with the
        // platform default charset, so readers must decode with that same charset.
        return RequestResult(200, responseBody.toByteArray(Charset.defaultCharset()))
    }

    override fun createStore(): Any {
        // Each call returns a new, separate concurrent map, so stores are not shared between
        // callers.
        return ConcurrentHashMap<Any, Any>()
    }


    private fun onAdExposed(view: NativeExpressADView?) {

    }

    private fun onAdClosed(view: NativeExpressADView?) {
    }

    private fun onRenderSuccessAt(view: NativeExpressADView?, time: Long) {
    }

    private fun onRenderStartAt(view: NativeExpressADView?, time: Long) {
    }

    private fun onAdOpened(view: NativeExpressADView?) {
    }

    private fun onAdRendered(view: NativeExpressADView?) {
    }

    private fun onAdLeftApp(view: NativeExpressADView?) {
    }

    private fun onAdLoadedEvent(view: NativeExpressADView?) {
    }

    private fun onAdPreload(view: NativeExpressADView?) {
    }

    private fun onAdClickedEvent(view: NativeExpressADView?) {
    }

    private fun onAdRenderError(view: NativeExpressADView?, error: AdError?) {
    }

    private fun onAdLoadError(view: NativeExpressADView?, error: AdError?) {
    }

    private fun onAdCancel(view: NativeExpressADView?) {
    }

    private fun onAdShowEvent(view: NativeExpressADView?) {
    }

    private fun onAdDismiss(view: NativeExpressADView?) {
    }

    private fun onAdLoadedNative(view: NativeExpressADView?) {
    }

    private fun onAdReward(view: NativeExpressADView?) {
    }

    private fun onAdDetached(view: NativeExpressADView?) {
    }

    private fun onAdRefresh(view: NativeExpressADView?) {
    }

    private fun onAdComplete(view: NativeExpressADView?) {
    }

    /**
     * The media listener overrides below have empty bodies, so video events delivered to this
     * object cause no action.
     */
    override fun onVideoCached(view: NativeExpressADView?) {
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
    }

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoReady(view: NativeExpressADView?, time: Long) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }
}
