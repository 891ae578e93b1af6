/*
 * Hosts the Oneiromancy list. On creation it starts OneiromancyProcessData on an IO thread with
 * both the shared and the fragment's own view model. The list is bound to a fresh
 * OneiromancyAdapter, and dreamCache changes reach the screen through an OneiromancyListUpdater
 * observer.
 */
package com.brivevel.calendar.dream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dream.view.OneiromancyListUpdater
import app.factory.OneiromancyProcessData
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.databinding.FragmentOneiromancyBinding
import com.brivevel.calendar.dream.viewmodel.OneiromancyViewModel
import com.brivevel.calendar.dream.viewmodel.SharedViewModel
import com.brilavia.android.calendar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneiromancyFragment : BaseFragment() {
    lateinit var binding: FragmentOneiromancyBinding
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance.
     */
    val sharedViewModel by activityViewModels<SharedViewModel>()
    val oneiromancyViewModel by viewModels<OneiromancyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(oneiromancyViewModel) {
            // Both view models are resolved here, before the coroutine starts
            val shared = sharedViewModel
            // viewModelScope ties the work to the view model, so it outlives a rotation and is
            // cancelled when the model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                OneiromancyProcessData(shared, this@with)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_oneiromancy, container, false)
        val rootLayout = view as ConstraintLayout
        // The binding is built by hand, so a layout without rv_oneiromancy fails here with its
        // resource name in the message.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_oneiromancy)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_oneiromancy)
            )
        binding = FragmentOneiromancyBinding(rootLayout, list)
        list.layoutManager = LinearLayoutManager(_mContext)
        list.adapter = OneiromancyAdapter()
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // later view does not get a second one.
        oneiromancyViewModel.dreamCache.observe(viewLifecycleOwner, OneiromancyListUpdater(this))
    }
}
