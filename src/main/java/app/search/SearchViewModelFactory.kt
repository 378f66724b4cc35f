/*
 * Creates SearchViewModel for a ViewModelProvider, passing in the application, repo and history
 * preference it holds.
 */
package app.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(application: Application,
                             private val repo: SearchRepo,
                             searchPageSharedPreference: SearchHistoryPreference) : ViewModelProvider.Factory {
    private val preference: SearchHistoryPreference = searchPageSharedPreference
    private val application: Application = application

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when the requested class is a supertype of
        // SearchViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(application, repo, preference) as T
        }
        // Any unrelated class fails here instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
