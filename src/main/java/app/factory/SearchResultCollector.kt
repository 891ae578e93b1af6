package app.factory

import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import com.brilavia.android.calendar.R
import dreamdb.Dream
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedList

/**
 * Receives each search result list and posts it with dreams whose title contains the keyword moved
 * ahead of the rest. Both groups keep their original relative order. An empty result also posts
 * the no-results hint.
 */
class SearchResultCollector(private val viewModel: SearchBarViewModel, private val keyword: String) : FlowCollector<List<Dream>> {

    override suspend fun emit(value: List<Dream>) {
        val front = LinkedList<Dream>()
        val back = LinkedList<Dream>()
        value.forEach {
            if(it.title.contains(keyword)) front.add(it) else back.add(it)
        }
        viewModel.dreams.postValue(front + back)
        if(value.isEmpty()) viewModel.adLiveData.postValue(R.string.no_dream_tips)
    }
}
