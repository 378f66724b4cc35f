/*
 * Callback with one no-argument method, onRefreshed, which implementers use to react to a refresh.
 */
package app.announcement.base.listener

interface CookieRefreshCallback {
    fun onRefreshed()
}
