/*
 * Holds a lazily created LiveData of Oneiromancy entries that lives as long as this ViewModel.
 */
package com.brivevel.calendar.dream.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dream.Oneiromancy

class OneiromancyViewModel(application: Application):AndroidViewModel(application) {

    val dreamCache by lazy {
        MutableLiveData<List<Oneiromancy>>()
    }
}
