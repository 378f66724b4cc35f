package app.announcement.navigator

import android.content.Context

/**
 * Opens the page that tells more about the shop's loyalty points.
 */
interface KnowMoreNavigator {
    fun openKnowMore(context: Context)
}
