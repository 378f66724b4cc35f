package app.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.announcement.AnalyticsStrings
import app.announcement.analytics.Analytics
import app.announcement.base.facebook.EventLogger
import app.announcement.network.CoroutineUtils
import com.torlanix.R

// The search page's (SearchQueryListener, SearchViewModel) calls on shared helpers.

/** Sends a tracking event (category, action, label). */
fun Analytics.trackEvent(category: String, action: String, label: String?) = tracker.trackEvent(category, action, label)

/** Logs a Facebook app event with its parameters and no value. */
fun EventLogger.logEvent(context: Context, name: String, parameters: Bundle) = logEvent(context, name, 0.0, parameters)

/** Hides the soft keyboard of the activity's focused view. */
fun CoroutineUtils.hideKeyboard(activity: Activity?) {
    val view = activity?.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

val AnalyticsStrings.ga_data_category_search: Int get() = R.string.ga_data_category_search
val AnalyticsStrings.ga_data_action_search_search: Int get() = R.string.ga_data_action_search_search
