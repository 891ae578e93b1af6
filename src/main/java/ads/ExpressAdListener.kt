/*
 * Serves several unrelated roles, chosen by what target holds. It forwards Tencent native express
 * video callbacks to an ExpressAdWrapper. It acts as a Retrofit callback that either resumes a
 * coroutine (kind 2) or reports a server time. It acts as a Gson ObjectConstructor backed by a
 * no-argument reflective Constructor, adds device properties to tracking events, and delegates
 * statement calls to a SQLiteStatement. Every method casts target to the type its role needs, so a
 * caller must use only the methods that match the target it supplied; anything else throws
 * ClassCastException. kind is read only by the Retrofit callbacks.
 */
package ads

import android.content.Context
import android.database.sqlite.SQLiteStatement
import android.util.SparseArray
import android.view.WindowManager
import app.calendar.ads.ServerTimeFetcher
import com.google.gson.internal.ObjectConstructor
import com.brivevel.calendar.util.SuNingResponse
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tracking.RequestContext
import tracking.TrackEvent
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * NativeAdEventListener.compileStatement2 builds one with kind 6 and a SQLiteStatement target.
 */
class ExpressAdListener(val kind: Int, val target: Any?) :
    NativeExpressMediaListener, ObjectConstructor<Any?>, Callback<Any?> {

    /**
     * This and the other empty video callbacks forward nothing to the wrapper.
     */
    override fun onVideoInit(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) { // 视频播放完成后回调
        Logger2.d("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val expressAd = target as ExpressAdWrapper
        if (expressAd.eventListener != null) {
            val sparseArray = SparseArray<Any?>()
            // Completion is reported with code 60005.
            android.support.v4.media.a_2.h(60005, sparseArray, -99999987, -99999985, Void::class.java)
            expressAd.eventListener!!.apply(sparseArray)
        }
    }

    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) { // 视频素材缓存成功
    }


    override fun onVideoError(nativeExpressADView: NativeExpressADView?, adError: AdError?) { // 播放出错时回调
        Logger2.d("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val expressAd = target as ExpressAdWrapper
        if (expressAd.eventListener != null) {
            val sparseArray = SparseArray<Any?>()
            // Errors use code 60010 and carry the wrapped AdError under key 50006; the wrapped
            // error may be null.
            sparseArray.put(-99999987, 60010)
            sparseArray.put(-99999985, Void::class.java)
            sparseArray.put(50006, AdErrorWrapper(adError))
            expressAd.eventListener!!.apply(sparseArray)
        }
    }

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoReady(nativeExpressADView: NativeExpressADView?, duration: Long) {
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // For any other kind a failure is dropped, so the TimeCallback is never called.
        if (kind == 2) {
            (target as CancellableContinuation<Any?>).resumeWithException(t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            // The whole Response is resumed even for error statuses, so the awaiting coroutine
            // must check isSuccessful itself.
            2 -> {
                (target as CancellableContinuation<Any?>).resume(response)
            }
            else -> {
                // A failed status, a missing body or a null currentTime all end without calling
                // the TimeCallback.
                if (response.isSuccessful()) {
                    val suNingResponse = response.body() as SuNingResponse?
                    val time = suNingResponse?.currentTime
                    if (time != null) {
                        (target as ServerTimeFetcher.TimeCallback).onTimeReceived(time)
                    }
                }
            }
        }
    }

    /**
     * Adds screen orientation (when enabled in the init config) and the engine's last location to
     * the event's properties. It creates a JSONObject if the event had none. Any exception is
     * logged with level 4 and the "LifeHook" tag instead of being thrown, so a failure can leave
     * the properties partly filled.
     */
    fun addDeviceProperties(event: TrackEvent) {
        try {
            var properties: JSONObject? = event.properties
            if (properties == null) {
                properties = JSONObject()
            }

            if ((this.target as RequestContext).config.initConfig.isScreenOrientationEnabled()) {
                // 0 = unknown, 1 = portrait, 2 = landscape
                var screenOrientation = 0
                val context: Context = (this.target as RequestContext).engine.context
                val wm = context.getSystemService("window") as WindowManager?
                val display = if (wm != null) wm.defaultDisplay else null
                if (wm != null && display != null) {
                    // A square display counts as portrait: 1080x2340 gives 1 and 2340x1080 gives
                    // 2.
                    screenOrientation = if (display.width <= display.height) 1 else 2
                }

                // Only value 2 maps to landscape, so an unknown orientation (0) is still written
                // as portrait.
                properties.put(
                    "\$screen_orientation",
                    if (screenOrientation == 2) "landscape" else "portrait"
                )
            }

            val location = (this.target as RequestContext).engine.location
            if (location != null) {
                properties.put("\$longitude", location.longitude)
                properties.put("\$latitude", location.latitude)
                properties.put("\$geo_coordinate_system", location.coordinateSystem)
            }

            // Existing properties were already changed in place; this assignment matters only for
            // a newly created object, which is attached only if something was added.
            if (properties.length() > 0) {
                event.properties = properties
            }
        } catch (e: Throwable) {
            (this.target as RequestContext).engine.logger.log(
                4,
                4,
                Collections.singletonList("LifeHook"),
                e,
                "Do beforeEventSave failed"
            )
        }
    }

    /**
     * The Constructor must take no arguments. An exception thrown inside it is rethrown wrapped
     * around its cause, and an access failure becomes an AssertionError.
     */
    override fun construct(): Any? {
        return try {
            (target as Constructor<*>).newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke " + target + " with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke " + target + " with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }

    }

    /**
     * Bind indexes follow SQLite's 1-based numbering.
     */
    fun bindLong2(i: Int, j: Long) {
        (target as SQLiteStatement).bindLong(i, j)
    }

    fun bindString2(i: Int, str: String?) {
        (target as SQLiteStatement).bindString(i, str)
    }

    fun clearBindings2() {
        (target as SQLiteStatement).clearBindings()
    }

    fun close2() {
        (target as SQLiteStatement).close()
    }

    fun execute2() {
        (target as SQLiteStatement).execute()
    }

    /**
     * Gives callers the underlying statement for calls these wrappers do not cover.
     */
    fun getStatement(): Any {
        return target as SQLiteStatement
    }
}
