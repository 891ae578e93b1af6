/*
 * Activity-wide state for the dream screens: search text and history, the selected dream, and a
 * full-screen video ad. loadAd builds a loader from the ad SDK and passes results to a
 * DreamFullScreenVideoListener holding this model. destroyAd releases whatever ad adLiveData
 * holds, and onCleared calls it before setting cleared.
 */
package com.brivevel.calendar.dream.viewmodel

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.dream.ui.OneiromancyActivity

import app.factory.DreamFullScreenVideoListener

import app.common.AppConfig

import dreamdb.Dream

import java.util.LinkedList

class SharedViewModel(application: Application):AndroidViewModel(application){

    val searchText=ObservableField<String>()
    val showAd=ObservableBoolean(true)
    val searchHistory=LinkedList<String>()

    val dreamLiveData by lazy {
        MutableLiveData<Dream>()
    }
    val adLoaded by lazy {
        MutableLiveData<List<Dream>>()
    }
    val adLiveData by lazy {
        MutableLiveData<TTFullScreenVideoAd?>()
    }

    var cleared=false

    /**
     * Millisecond timestamp that loadAd compares against; it starts at 0, so the interval never
     * holds back the first call.
     */
    var lastAdTime=0L

    companion object{

        private fun createAdSlot(): AdSlot {
            return AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") // 广告代码Id
                .setOrientation(TTAdConstant.VERTICAL) //方向
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true) //是否静音，不设置则使用默认
                        .setVolume(0f)
                        .setBidNotify(true) //是否回传竞胜和竞败信息
                        .build()
                )
                .build()
        }
    }


    fun loadAd(activity:OneiromancyActivity){
        val currentTime=System.currentTimeMillis()
        // at most one load every five minutes
        if(!AppConfig.AppContextHolder.instance.debugEnabled || currentTime-lastAdTime<=300000L){
            return
        }
        try {
            // Any previous ad is released first, and exceptions in this block are swallowed, so a
            // failed load leaves adLiveData as destroyAd left it.
            destroyAd()
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            ttAdNative.loadFullScreenVideoAd(
                createAdSlot(), DreamFullScreenVideoListener(
                    this
                )
            )
        }catch (e:Exception){

        }
    }

    fun destroyAd(){
        try {
            adLiveData.value?.mediationManager?.destroy()
        }catch (e:Exception){

        }
        // Setting the value only when it is non-null avoids notifying observers with null a second
        // time; setValue must run on the main thread.
        if(adLiveData.value!=null){
            adLiveData.value=null
        }
    }

    override fun onCleared() {
        super.onCleared()
        destroyAd()
        cleared=true
    }

}
