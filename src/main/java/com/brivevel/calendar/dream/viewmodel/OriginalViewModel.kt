/*
 * Builds its database value once, on first access, by invoking an OneiromancyListFactory made with
 * the application.
 */
package com.brivevel.calendar.dream.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import app.factory.OneiromancyListFactory

class OriginalViewModel(application: Application):AndroidViewModel(application) {

    val database by lazy {
        OneiromancyListFactory(application).invoke()
    }
}
