/*
 * Builds DreamlandViewModel instances around one DreamDatabaseHolder for ViewModelProvider.
 */
package com.brivevel.calendar.dream.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.dream.DreamDatabaseHolder

class DreamlandViewModelFactory(private val repository: DreamDatabaseHolder): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes also match, so asking for SearchBarViewModel returns a DreamlandViewModel;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(DreamlandViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DreamlandViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
