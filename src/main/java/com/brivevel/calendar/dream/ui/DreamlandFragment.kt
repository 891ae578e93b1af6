/*
 * Shows dream categories as a searchable list inside OneiromancyActivity. onCreate builds the
 * ViewModel factory from the dream database and starts loading in the background. onCreateView
 * wires the binding, the list adapter and the search widgets that SearchBarFragment uses, and
 * observeData passes category updates to DreamlandListUpdater. A category click swaps in
 * DreamCategoryFragment on the back stack and records the category text in the shared search
 * history, which the activity's back handling pops.
 */
package com.brivevel.calendar.dream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dream.DreamDatabaseHolder
import app.dream.view.DreamlandListUpdater
import app.factory.DreamlandLoadData
import com.brivevel.calendar.databinding.FragmentDreamlandBinding
import com.brivevel.calendar.db.dream.DreamDatabase
import com.brivevel.calendar.dream.viewmodel.DreamlandViewModel
import com.brivevel.calendar.dream.viewmodel.DreamlandViewModelFactory
import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import dream.DreamCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brilavia.android.calendar.R

class DreamlandFragment : SearchBarFragment() {

    private val viewModel: DreamlandViewModel by viewModels { viewModelFactory }
    /**
     * Exposes this screen's model to SearchBarFragment as its search model.
     */
    override fun getViewModel(): SearchBarViewModel = viewModel

    lateinit var binding: FragmentDreamlandBinding
    lateinit var viewModelFactory: DreamlandViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate reads viewModelFactory lazily, so it must be assigned before the
        // first viewModel access below. _mContext must be non-null here or this throws.
        viewModelFactory = DreamlandViewModelFactory(
                DreamDatabaseHolder.factory.create(DreamDatabase.getInstance(_mContext!!))
        )
        // Runs on the IO dispatcher with viewModel.errorHandler in the context, so exceptions from
        // DreamlandLoadData go to that handler. The job belongs to viewModelScope, so it outlives
        // configuration changes and is cancelled when the ViewModel is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.errorHandler) {
                DreamlandLoadData(viewModel)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDreamlandBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.presenter = this
        binding.dreamList.layoutManager = LinearLayoutManager(_mContext)
        binding.dreamList.adapter = DreamlandAdapter(this)
        // Hands this layout's search views to the SearchBarFragment fields; they are reassigned on
        // every onCreateView, so they refer to the current view.
        searchBar = binding.rootLayout
        etDream = binding.searchInput
        clearBtn = binding.backButton
        viewStub = binding.emptyStub
        return binding.root
    }

    override fun observeData() {
        super.observeData()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and restarts
        // them on a new view.
        viewModel.categories.observe(viewLifecycleOwner, DreamlandListUpdater(this))
    }

    override fun onCategoryClick(category: DreamCategory) {
        // Clicks arriving below STARTED are ignored, which keeps fragment transactions from being
        // committed after state is saved.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val ids = viewModel.randomCategories.value
            // randomCategories maps a category id to a value that is published as adLoaded. If the
            // map is null or has no entry for the id, adLoaded is left unchanged.
            val dreams = ids?.get(category.id)

            if (dreams != null) {
                sharedViewModel.adLoaded.value = dreams
            }

            // Assumes the host is OneiromancyActivity; any other host throws ClassCastException.
            with (requireActivity() as OneiromancyActivity) {
                val dreamOf = getString(category.textRes)
                supportFragmentManager.beginTransaction()
                        .addToBackStack("oneiromancy")
                        .replace(R.id.container, DreamCategoryFragment())
                        .commit()

                // The title is pushed together with the back-stack entry so handleBackPress can
                // pop both at once.
                with (sharedViewModel) {
                    searchText.set(dreamOf)
                    searchHistory.push(dreamOf)
                }
            }
        }
    }

}
