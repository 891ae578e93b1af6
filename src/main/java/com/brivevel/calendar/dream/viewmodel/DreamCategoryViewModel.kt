/*
 * Extends the search view model with a TripleDreams list LiveData, created on first access and
 * empty until set.
 */
package com.brivevel.calendar.dream.viewmodel

import androidx.lifecycle.MutableLiveData

import app.dream.DreamDatabaseHolder

import dream.TripleDreams

class DreamCategoryViewModel(repository: DreamDatabaseHolder) : SearchBarViewModel(repository){


    val categories by lazy {
        MutableLiveData<List<TripleDreams>>()
    }


}
