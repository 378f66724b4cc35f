package app.announcement.base.util

/** A page that takes the back press first; true when it used it. */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
