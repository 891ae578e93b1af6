package com.brivevel.calendar.dream.viewmodel

import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dream.DreamDatabaseHolder
import app.dream.model.Dream

import g9.x_2

import app.coroutine.internal.a_2
import app.coroutine.internal.h_2

open class SearchBarViewModel(protected val repository: DreamDatabaseHolder): ViewModel(){

    var keyword:String?=null
    /**
     * This is lazy, so no list exists until a search result is set.
     */
    val dreams by lazy {
        MutableLiveData<List<Dream>>()
    }
    val loading= ObservableBoolean(false)

    val errorHandler=ErrorHandler(x_2.a_2)

    class ErrorHandler(key: h_2.b_2<*>) : a_2(key), x_2 {

        // Failures are only logged at info level under tag ABC, and nothing is rethrown.
        override fun f(e: Throwable) {
            Log.i("ABC",e.message.toString())
        }

    }


    val adLiveData by lazy {
        MutableLiveData<String>()
    }


}
