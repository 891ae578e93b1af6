/*
 * Looks up the device's IP location and passes it on to BlockChecker. If the response body has an
 * IP and a non-empty place name, applyBlockConfig receives both. Otherwise, and on any failure,
 * queryLarkIp receives whatever place name was built and an IP taken from the response, or from
 * pending when there is no body.
 */
package app.notes.observer

import adapter.ErrorReport
import app.calendar.ads.BlockChecker
import com.brivevel.calendar.ad.pangolin.PangolinInitConfig
import com.brivevel.calendar.notes.NotesActivity
import com.brivevel.calendar.util.BlockConfig
import com.brivevel.calendar.util.IpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The NotesActivity constructor fills only host, helper and pending for NotesLoadObserver. onResponse and
 * onFailure cast host to BlockConfig and helper to PangolinInitConfig, so they expect the second
 * constructor.
 */
class IpLocationCallback : Callback<IpResponse?> {
    val host: Any
    val helper: Any
    /**
     * pending holds a list with the NotesActivity constructor and a fallback IP string with the
     * BlockConfig one.
     */
    var pending: Any?

    constructor(host: NotesActivity) {
        this.host = host
        this.helper = ErrorReport()
        this.pending = java.util.ArrayList<Any?>()
    }

    constructor(host: BlockConfig, helper: PangolinInitConfig, pending: String?) {
        this.host = host
        this.helper = helper
        this.pending = pending
    }

    override fun onResponse(call: Call<IpResponse?>, body: Response<IpResponse?>) {
        val info = body.body()
        var address = ""
        val data = info?.data
        if (info != null && data != null) {
            // City and district are joined with no separator, so "A" and "B" give "AB"; a null
            // data object leaves the address empty.
            if (data.city.length > 0) address += data.city
            if (data.district.length > 0) address += data.district
        }
        val activity = host as BlockConfig
        val helper2 = helper as PangolinInitConfig
        if (info != null && address.length != 0 && info.ip.length != 0) {
            BlockChecker.applyBlockConfig(helper2, activity, info.ip, address)
        } else {
            val a = if (address.length != 0) address else ""
            // A present body's IP is used even when it is blank; pending is read only when the
            // body is null.
            val ip = info?.ip ?: pending as String?
            BlockChecker.queryLarkIp(helper2, activity, a, ip)
        }
    }

    override fun onFailure(call: Call<IpResponse?>, t: Throwable) {
        val addr = ""
        val activity = host as BlockConfig
        val helper2 = helper as PangolinInitConfig
        val ip = pending as String?
        BlockChecker.queryLarkIp(helper2, activity, addr, ip)
    }
}
