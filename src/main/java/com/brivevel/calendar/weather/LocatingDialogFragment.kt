/*
 * A dialog fragment whose whole content is the fragment_locating_dialog layout.
 */
package com.brivevel.calendar.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brilavia.android.calendar.R

/** "Locating…" shown while the device position is looked up. */
class LocatingDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_locating_dialog, container, false)
    }
}
