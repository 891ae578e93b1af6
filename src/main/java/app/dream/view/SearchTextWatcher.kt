/*
 * Starts a dream search from the search field after each edit and sets the view model's loading
 * flag. A search is launched only when the trimmed keyword differs from the one stored in
 * viewModel.keyword. Clearing the field empties the dreams LiveData instead.
 */
package app.dream.view

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.factory.SearchTextChangedCoroutine
import com.brivevel.calendar.dream.ui.SearchBarFragment
import dreamdb.Dream

class SearchTextWatcher(val fragment: SearchBarFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.getViewModel()
        
        val searchKeyword = s.toString().trim()
        // Emptiness is tested on the raw text, so whitespace-only input counts as non-empty and is
        // searched as an empty keyword.
        val isEmpty = s == null || s.isEmpty()
        
        viewModel.loading.set(!isEmpty)
        
        if (!isEmpty && searchKeyword != viewModel.keyword) {
            // The keyword is stored before the launch, so "abc " after "abc" trims to the same
            // value and starts no second search.
            viewModel.keyword = searchKeyword
            viewModel.viewModelScope.launch { SearchTextChangedCoroutine(viewModel, searchKeyword) }
        } else if (isEmpty) {
            (viewModel.dreams as MutableLiveData<List<Dream?>>).setValue(emptyList())
        }
    }
}
