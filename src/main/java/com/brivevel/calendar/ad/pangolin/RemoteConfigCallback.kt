/*
 * Records whether ads are blocked, either by the remote verdict or by adDisabled. Only a remote
 * block stops the timestamp check that checkAd requests.
 */
package com.brivevel.calendar.ad.pangolin

import android.app.Application
import app.calendar.ads.AdPolicy

/** Receives the block-list verdict after the ad start-up (BlockChecker.loadRemoteConfig). */
class RemoteConfigCallback(val checkAd: Boolean, val application: Application, val adDisabled: Boolean) {
    fun onResult(blocked: Boolean) {
        AdSdkManager.isAdBlocked = blocked || adDisabled
        if (checkAd && !blocked) {
            AdPolicy.fetchTimestampAndCheckAd()
        }
    }
}
