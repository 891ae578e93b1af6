/*
 * Shows dream categories below the search bar provided by SearchBarFragment. onCreate builds the
 * view-model factory from the dream database, then starts the category load on the IO dispatcher.
 * The view model publishes the categories, and the observer set in observeData passes them to
 * DreamCategoryListUpdater. onCreateView binds the layout, attaches a fresh DreamCategoryAdapter
 * and hands the search views to the base class.
 */
package com.brivevel.calendar.dream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dream.DreamDatabaseHolder
import app.dream.view.DreamCategoryDreamHandler
import app.dream.view.DreamCategoryListUpdater
import app.factory.DreamCategoryDataTask
import com.brivevel.calendar.databinding.FragmentDreamCategoryBinding
import com.brivevel.calendar.db.dream.DreamDatabase
import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModel
import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModelFactory
import com.brilavia.android.calendar.R
import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DreamCategoryFragment : SearchBarFragment() {
    /**
     * This delegate is lazy, so viewModelFactory must be set before the first access. Accessing
     * viewModel before onCreate assigns it would throw UninitializedPropertyAccessException.
     */
    private val viewModel: DreamCategoryViewModel by viewModels { viewModelFactory }
    override fun getViewModel(): SearchBarViewModel = viewModel
    lateinit var viewModelFactory: DreamCategoryViewModelFactory
    lateinit var binding: FragmentDreamCategoryBinding

    override fun observeData() {
        super.observeData()
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed,
        // even if the fragment lives on.
        viewModel.categories.observe(viewLifecycleOwner, Observer(DreamCategoryListUpdater(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // _mContext must already be set when onCreate runs, otherwise this throws.
        val ctx = _mContext!!
        viewModelFactory = DreamCategoryViewModelFactory(
            DreamDatabaseHolder.factory.create(
                DreamDatabase.getInstance(
                    ctx
                )
            )
        )

        // The load runs in viewModelScope, so clearing the view model cancels it. The cast needs
        // DreamCategoryDataTask to be a suspend function type, otherwise it throws at runtime.
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DreamCategoryDataTask(sharedViewModel, viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = _mContext

        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_dream_category,
            container,
            false
        ) as FragmentDreamCategoryBinding

        binding.apply {
            viewModel = this@DreamCategoryFragment.viewModel
            presenter = this@DreamCategoryFragment
        }



        val layoutManager = LinearLayoutManager(ctx)
        binding.categoryList.layoutManager = layoutManager
        // Each new view gets its own adapter, so rows from an earlier view are not carried over.
        val mAdapter = DreamCategoryAdapter(DreamCategoryDreamHandler(this))
        binding.categoryList.adapter = mAdapter



        // These fields must be set before the view is returned, so that the search-bar base class
        // can use them.
        searchBar = binding.rootLayout
        etDream = binding.searchInput
        clearBtn = binding.backButton
        viewStub = binding.emptyStub

        return binding.root
    }
}
