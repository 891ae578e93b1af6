/*
 * Shows the OriginalViewModel's database strings in an OriginalAdapter. The view is bound by hand
 * in onCreateView, and the list is filled in onViewCreated from the value the view model holds at
 * that moment. When the view is destroyed it sets showAd on the activity-wide SharedViewModel.
 */
package com.brivevel.calendar.dream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.databinding.FragmentOriginalBinding
import com.brivevel.calendar.dream.viewmodel.OriginalViewModel
import com.brivevel.calendar.dream.viewmodel.SharedViewModel
import com.brilavia.android.calendar.R

class OriginalFragment : BaseFragment() {
    lateinit var binding: FragmentOriginalBinding
    val originalViewModel by viewModels<OriginalViewModel>()
    val sharedViewModel by activityViewModels<SharedViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_original, container, false)
        // Throws with the missing view's resource name when the layout lacks rv_original.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_original)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_original)
            )
        val rootLayout = view as FrameLayout
        binding = FragmentOriginalBinding(rootLayout, list)
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared model is activity-scoped, so this flag stays visible to the rest of the
        // activity after this view is gone.
        sharedViewModel.showAd.set(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            // Reads the current value once rather than observing it; when it is null the list gets
            // no adapter and shows nothing.
            adapter = originalViewModel.database.value?.let { OriginalAdapter(it) }
        }
    }
}
