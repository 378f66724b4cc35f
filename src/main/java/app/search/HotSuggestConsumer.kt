/*
 * Takes the hot keywords and rebuilds the view model's shared item list from scratch: it clears
 * loading, then adds history entries first, then a header and the hot keyword item only when there
 * are keywords.
 */
package app.search

import app.search.item.HeaderItem
import app.search.item.HotSuggestItem
import io.reactivex.functions.Consumer

class HotSuggestConsumer<T>(val viewModel: SearchViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val hotKeywords = t as List<String>
        viewModel.uiState.value = SearchUiState.LoadingState(false)

        with(viewModel) {
            val hotSuggestItem = HotSuggestItem(hotKeywords)
            items.clear()
            val historyItems = buildHistoryItems()
            if (historyItems.isNotEmpty()) {
                items.addAll(historyItems)
            }
            if (hotSuggestItem.data.isNotEmpty()) {
                // 102: header of the hot keywords section
                items.add(HeaderItem(102))
                items.add(hotSuggestItem)
            }
            // The same list instance is published again, so observers always see the view model's
            // current items.
            mutableItems.value = items
        }
    }
}
