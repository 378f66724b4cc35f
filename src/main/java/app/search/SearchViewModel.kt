/*
 * Holds the search screen's list state: one mutable items list, published through LiveData, mixing
 * history, suggestion and hot keyword rows. History comes newest first from the preference, shows
 * at most three rows unless showMore expands it, and is matched against currentQuery when
 * suggestions arrive. Callers change items directly and then assign mutableItems, so the order of
 * clearing, adding and publishing decides what the screen shows.
 */
package app.search

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.announcement.analytics.Analytics
import app.search.item.HeaderItem
import app.search.item.HistoryFooterItem
import app.search.item.KeywordItem
import app.search.item.SearchItem
import app.search.item.ShowAllItem
import app.search.item.SuggestItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor

class SearchViewModel(
        injectApplication: Application,
        private val repo: SearchRepo,
        private val searchViewSharedPreference: SearchHistoryPreference) : AndroidViewModel(injectApplication) {

    /**
     * Holds the suggestion stream subscriptions that SearchQueryListener creates.
     */
    val disposables = CompositeDisposable()
    /**
     * Replaced by SearchQueryListener once it has been completed and has no subscribers left.
     */
    var queryProcessor: PublishProcessor<String> = PublishProcessor.create()
    /**
     * Read by updateSuggestions to choose which history entries count as matches.
     */
    var currentQuery: String = ""

    val uiState = MutableLiveData<SearchUiState>()
    val uiStateData: LiveData<SearchUiState> = uiState
    /**
     * When true, buildHistoryItems adds the history entries beyond the first three.
     */
    var showMore = false
    var selectedIndex = -1

    /**
     * Shared and changed in place by this class, HotSuggestConsumer and the listeners;
     * mutableItems always carries this same instance.
     */
    val items = arrayListOf<SearchItem<*>>()
    val mutableItems = MutableLiveData<ArrayList<SearchItem<*>>>()
    val itemsData: LiveData<ArrayList<SearchItem<*>>> = mutableItems


    /**
     * Sends a tracking event with the given category, action and label.
     */
    fun trackSearch(category: String, action: String, label: String) {
        Analytics.getInstance().trackEvent(category, action, label)
    }

    /**
     * Puts up to three history keywords matching the current query, followed by the
     * other suggested keywords, at the top of the list.
     */
    fun updateSuggestions(keywords: List<String>) {
        // Example: history ["Red Shoes","blue","shoe rack","shoes"] and query " Shoe" gives the
        // matches "Red Shoes", "shoe rack" and "shoes"; a server keyword equal to any of them is
        // then dropped.
        val suggests = arrayListOf<SuggestItem>()
        val keywordItems = arrayListOf<KeywordItem>()
        val samePositions = ArrayList<String>()
        // Clears the keyword and suggestion rows from any earlier call so repeated results do not
        // pile up; this also removes history keyword rows.
        removeDuplicateHistory()

        val history = getHistory()
        var i = 0
        val size = history.size
        while (i < size) {
            val h = history[i]
            // Matching is a case-insensitive substring test on the trimmed query and stops adding
            // after three matches; a blank query matches nothing.
            if (keywordItems.size < 3 && currentQuery.isNotBlank()) {
                if (h.lowercase().contains(currentQuery.trim().lowercase())) {
                    keywordItems.add(KeywordItem(h))
                    samePositions.add(h)
                }
            }
            i++
        }

        // Only exact, case-sensitive matches are dropped, so "Shoes" from the server still shows
        // next to a history "shoes".
        keywords
                .filterNot { samePositions.contains(it) }
                .forEach { k -> suggests.add(SuggestItem(k)) }
        // Inserted at index 0, so matches and suggestions come before any headers or hot keyword
        // rows still left in the list.
        items.addAll(0, keywordItems.plus(suggests))

        mutableItems.value = items
    }

    @VisibleForTesting
    fun buildHistoryItems(): List<SearchItem<*>> {
        val list = arrayListOf<SearchItem<*>>()
        val historyList = getHistory()

        if (historyList.isNotEmpty()) {
            // 101: header of the history section
            list.add(HeaderItem(101))
            if (historyList.size > 3) {
                (0..2).forEach { list.add(KeywordItem(historyList[it])) }
                if (showMore) {
                    list.addAll(buildMoreItems())
                }
                list.add(HistoryFooterItem(showMore))
            } else {
                historyList.forEach { list.add(KeywordItem(it)) }
                list.add(ShowAllItem())
            }
        }

        return list
    }

    /**
     * Entries from index 3 on, then ShowAllItem; with three or fewer entries only ShowAllItem is
     * returned.
     */
    fun buildMoreItems(): List<SearchItem<*>> {
        val historyList = getHistory()
        val list = arrayListOf<SearchItem<*>>()

        (3 until historyList.size).forEach { list.add(KeywordItem(historyList[it])) }
        list.add(ShowAllItem())

        return list
    }

    /**
     * The stored keywords are reversed, so the last stored one comes first.
     */
    fun getHistory(): List<String> =
            searchViewSharedPreference.getKeywords().reversed()

    /**
     * Removes the history header, every KeywordItem (including suggestion matches), ShowAllItem
     * and the footer; it publishes only when something was removed.
     */
    fun removeHistoryHeader() {
        val removeItems = arrayListOf<SearchItem<*>>()
        items.forEach {
            val removeItem = (it is HeaderItem && it.data == 101)
                    || it is KeywordItem
                    || it is ShowAllItem
                    || it is HistoryFooterItem
            if (removeItem) {
                removeItems.add(it)
            }
        }

        if (removeItems.isNotEmpty()) {
            items.removeAll(removeItems)
            mutableItems.value = items
        }
    }

    /**
     * Changes items without publishing; callers must assign mutableItems afterwards.
     */
    fun removeDuplicateHistory() {
        val removeItems = items.filterIsInstance(KeywordItem::class.java)
                .plus(items.filterIsInstance(SuggestItem::class.java))

        items.removeAll(removeItems)
    }
}
