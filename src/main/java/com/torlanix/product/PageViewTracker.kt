package com.torlanix.product

import android.app.Activity
import app.announcement.analytics.Analytics

/** Tracks the screens the member views (the product page's "SalePage/<id>"), through the app's analytics. */
class PageViewTracker private constructor() {
    fun trackScreen(activity: Activity, screenName: String) = Analytics.getInstance().trackGaScreen(screenName)

    companion object {
        private val instance = PageViewTracker()

        fun getInstance(): PageViewTracker = instance
    }
}
