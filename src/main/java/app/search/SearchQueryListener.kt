/*
 * Connects the SearchView's text events to the search view model. Typing feeds a PublishProcessor
 * whose switchMap stream fetches suggestions. Submitting completes that processor, which ends the
 * stream, and then logs and tracks the search. The next text change notices the processor has no
 * subscribers and builds a fresh one, so the change after a submit restarts suggestions.
 */
package app.search

import android.app.Application
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import app.announcement.AnalyticsStrings
import app.announcement.ApiClientInitializer
import app.announcement.base.facebook.EventLogger
import app.announcement.network.CoroutineUtils
import com.torlanix.search.SearchPageFragment
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import lib.util.device.DeviceUtils

class SearchQueryListener(private val fragment: SearchPageFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            val viewModel = SearchPageFragment.getViewModel(fragment)
            // Completing the processor ends the suggestion stream, so results still in flight for
            // earlier text no longer reach the list.
            viewModel.queryProcessor.onComplete()

            val bundle = Bundle()
            // The query is logged as an event under the fb_search_string key.
            bundle.putString("fb_search_string", query)
            EventLogger.getInstance().logEvent(ApiClientInitializer.context, "fb_mobile_search", bundle)
            // The category and action come from string resources, and the submitted query is the
            // label.
            viewModel.trackSearch(viewModel.getApplication<Application>().getString(AnalyticsStrings.ga_data_category_search),
                    viewModel.getApplication<Application>().getString(AnalyticsStrings.ga_data_action_search_search),
                    query)
        }
        // The keyboard is hidden even when the query is null.
        if (DeviceUtils.shouldHideKeyboard()) {
            CoroutineUtils.hideKeyboard(fragment.activity)
        }
        // Returning false leaves the SearchView's default submit behaviour in place.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        SearchPageFragment.onSearchTextChanged(fragment, newText)
        val viewModel = fragment.getSearchViewModel()
        // A completed processor (e.g. after a submit) has no subscribers left, so start a new suggestion stream
        if (!viewModel.queryProcessor.hasSubscribers()) {
            val processor = PublishProcessor.create<String>()
            viewModel.queryProcessor = processor
            // switchMap drops the previous suggestion request whenever newer text arrives, so only
            // the latest text's suggestions reach SuggestSubscriber; the subscription is kept in
            // disposables.
            viewModel.disposables.add(processor.switchMap(SuggestFunction<String, Flowable<List<String>>>(viewModel))
                    .subscribeWith(SuggestSubscriber(viewModel)))
        }
        // This must follow the re-creation above: a PublishProcessor does not replay, so text sent
        // before a subscriber exists would be lost.
        viewModel.queryProcessor.onNext(newText)
        viewModel.currentQuery = newText
        // Returning true marks the text change as handled by this listener.
        return true
    }
}
