/*
 * Plays several roles depending on what target holds. It adapts a SQLiteDatabase to greenDAO's
 * database interface and acts as a location callback for WeatherPresenterImpl. It reads vivo
 * identifier content providers through a Context and handles Tencent native ad events for a
 * NativeAdWrapper. It also serves as a Retrofit callback that delivers a server timestamp, falling
 * back to PddApi.fetchStatus. Every method casts target on each call, so using a method whose type
 * does not match target throws.
 */
package ads

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import app.calendar.ads.LocationCallback as LocationCallback2
import app.calendar.ads.PddApi
import app.calendar.ads.SearchApiHolder
import app.calendar.ads.ServerTimeFetcher
import app.common.AppConfig
import com.brivevel.calendar.util.DataClass
import com.brivevel.calendar.util.TbResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent
import location.LocationInfo
import network.ResumeConsumer
import org.greenrobot.greendao.database.a_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NativeAdEventListener(var target: Any?) : NativeADEventListener, Callback<Any?>, a_2, LocationCallback2 {

    /**
     * With target null, every method throws on its cast until target is assigned.
     */
    constructor() : this(null)

    override fun execSQL(str: String?) {
        (target as SQLiteDatabase).execSQL(str)
    }

    /**
     * The usual order is begin, setTransactionSuccessful, then endTransaction; ending without
     * marking success rolls the transaction back.
     */
    fun beginTransaction2() {
        (target as SQLiteDatabase).beginTransaction()
    }

    fun compileStatement2(str: String?): ExpressAdListener {
        // The compiled statement is wrapped in ExpressAdListener so its bindLong2, execute2 and
        // other statement methods can drive it.
        return ExpressAdListener(6, (target as SQLiteDatabase).compileStatement(str))
    }

    fun endTransaction2() {
        (target as SQLiteDatabase).endTransaction()
    }

    fun setTransactionSuccessful2() {
        (target as SQLiteDatabase).setTransactionSuccessful()
    }

    override fun onLocationChanged(info: LocationInfo) {
        val presenter = target as WeatherPresenterImpl
        // The pending retry is cancelled before the location is checked on the main thread.
        presenter.mainHandler.removeCallbacks(presenter.retryTask)
        presenter.mainHandler.post {
            presenter.checkLocation(info)
        }

        val context = AppConfig.AppContextHolder.instance.context
        MobclickAgent.onEvent(context, "event_11")
    }

    override fun onLocationError() {
        val presenter = target as WeatherPresenterImpl
        presenter.mainHandler.removeCallbacks(presenter.retryTask)
        // On a location error, the presenter goes straight to loading native express data.
        presenter.mainHandler.post(presenter::loadNativeExpressData)
    }

    // Reads one identifier from the vivo identifier providers; null if unknown code or nothing found.
    fun queryVivoIdentifier(queryCode: Int, pkgName: String?): String? {
        // Codes 1, 2 and 4 append pkgName to the path; the others ignore it.
        var uri = when (queryCode) {
            0 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            1 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + pkgName)
            2 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + pkgName)
            3 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID")
            4 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + pkgName)
            5 -> Uri.parse("content://com.vivo.abe.exidentifier/guid")
            else -> null
        }
        if(uri==null){
            return null
        }
        var cursor: Cursor? = null
        var vmsResult: String? = null
        try {
            cursor = (target as Context).contentResolver.query(uri, null, null, null, null)
            val columnIndex: Int
            if (cursor != null) {
                // Only the first row is read; an empty cursor leaves the result null.
                if (cursor.moveToNext()) {
                    // If there is no "value" column, the index is -1 and getString throws; the
                    // catch below then leaves the result null.
                    columnIndex = cursor.getColumnIndex("value")
                    vmsResult = cursor.getString(columnIndex)
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return")
            }
        } catch (e: Exception) {
            Log.e("VMS_SDK_DB", "return cursor is error")
        } finally {
            // The cursor is closed on every path, including when the query or read throws.
            if (cursor != null) {
                cursor.close()
            }
        }
        return vmsResult
    }

    override fun onADClicked() {
        Logger2.d("onADClicked")
        (target as NativeAdWrapper).notifyClicked()
    }

    /**
     * Ad errors and status changes are ignored.
     */
    override fun onADError(adError: AdError?) {
    }

    override fun onADStatusChanged() {
    }

    override fun onADExposed() {
        Logger2.d("onADExposed")
        val nativeAd = target as NativeAdWrapper
        if (nativeAd.eventListener != null) {
            val sparseArray = SparseArray<Any?>()
            // Exposure uses code 60009, the same code the banner listener uses.
            android.support.v4.media.a_2.h(60009, sparseArray, -99999987, -99999985, Void::class.java)
            nativeAd.eventListener!!.apply(sparseArray)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // A transport failure or an HTTP error status goes straight to the PddApi status request,
        // which reports to the same callback.
        val callback = target as ServerTimeFetcher.TimeCallback
        (SearchApiHolder.searchApi.value as PddApi).fetchStatus()
            .enqueue(ResumeConsumer(4, callback))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful()) {
            val tbResponse = response.body() as TbResponse?
            val data: DataClass? = tbResponse?.data
            val callback = target as ServerTimeFetcher.TimeCallback
            // A time is delivered only when the body, its data and its timestamp are all present;
            // otherwise the fallback request runs.
            if (data != null) {
                val time = data.timestamp
                if (time != null) {
                    callback.onTimeReceived(time)
                    return
                }
            }
            // Fall back to the other API.
            (SearchApiHolder.searchApi.value as PddApi).fetchStatus()
                .enqueue(ResumeConsumer(4, callback))
        } else {
            // An error status is wrapped in an HttpException and routed through onFailure, so both
            // kinds of failure share one fallback.
            onFailure(call, HttpException(response))
        }
    }

}
