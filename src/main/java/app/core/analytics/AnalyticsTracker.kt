package app.core.analytics

import app.announcement.analytics.Analytics

/** The product page's way to the app's analytics. */
object AnalyticsTracker {
    @JvmStatic
    fun getInstance(): Analytics = Analytics.getInstance()
}
