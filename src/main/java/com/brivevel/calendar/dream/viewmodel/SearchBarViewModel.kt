/*
 * Search state shared by the search screens: the keyword, a lazily created dreams list, a loading
 * flag for data binding and an Int adLiveData, all next to the repository.
 */
package com.brivevel.calendar.dream.viewmodel

import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dream.DreamDatabaseHolder
import dreamdb.Dream

import kotlinx.coroutines.CoroutineExceptionHandler

open class SearchBarViewModel(val repository: DreamDatabaseHolder): ViewModel(){

    var keyword:String?=null
    val dreams by lazy {
        MutableLiveData<List<Dream>>()
    }
    val loading= ObservableBoolean(false)

    /**
     * A null exception message is logged as the text "null".
     */
    val errorHandler=CoroutineExceptionHandler { _, e ->
        Log.i("ABC",e.message.toString())
    }


    val adLiveData by lazy {
        MutableLiveData<Int>()
    }


}
