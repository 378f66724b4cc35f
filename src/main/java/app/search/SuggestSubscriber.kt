/*
 * Passes each suggestion list to updateSuggestions, then sets a results state with the default
 * count.
 */
package app.search

import app.core.rx.BaseSubscriber

class SuggestSubscriber(val viewModel: SearchViewModel) : BaseSubscriber<List<String>>() {
    override fun onNext(keywords: List<String>) {
        viewModel.updateSuggestions(keywords)
        viewModel.uiState.value = SearchUiState.ResultState()
    }
}
