/*
 * A lifecycle observer that holds the fragment it was built with and overrides no callbacks.
 */
package com.brivevel.calendar.magicbox.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import com.brivevel.calendar.magicbox.view.MagicBoxFragment

class MagicBoxPresenterImpl(view: MagicBoxFragment) :
    DefaultLifecycleObserver {

    val view: MagicBoxFragment = view

}
