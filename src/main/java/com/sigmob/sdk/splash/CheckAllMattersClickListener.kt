package com.sigmob.sdk.splash

import android.view.View
import com.brivevel.calendar.home.view.HomeFragment
import com.brivevel.calendar.notes.NotesActivity

/**
 * The home "check all matters" click (kind 1): opens the notes list.
 */
class CheckAllMattersClickListener(val kind: Int, val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let { NotesActivity.Launcher.start(it, null) }
    }
}
