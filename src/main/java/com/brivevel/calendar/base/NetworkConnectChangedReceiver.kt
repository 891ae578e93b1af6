package com.brivevel.calendar.base

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ads.support.AdUtils

/** Tells its listener whether the device is connected after each connectivity change. */
class NetworkConnectChangedReceiver : BroadcastReceiver() {
    interface Listener {
        fun onNetworkChanged(connected: Boolean)
    }

    var listener: Listener? = null

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onNetworkChanged(AdUtils.isNetworkConnected(context.applicationContext as Application))
    }
}
