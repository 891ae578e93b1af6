package app.factory

import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the repository's fuzzy search on the IO dispatcher and passes each emitted list to
 * SearchResultCollector. The empty catch drops any search error, so the earlier results stay
 * posted.
 */
suspend fun SearchTextChangedCoroutine(
    viewModel: SearchBarViewModel,
    keyword: String
) {
    viewModel.repository.fuzzySearch(keyword)
        .flowOn(Dispatchers.IO)
        .catch { }
        .collect(SearchResultCollector(viewModel, keyword))
}
