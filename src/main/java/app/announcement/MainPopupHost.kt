package app.announcement

import androidx.lifecycle.LiveData

/**
 * The screen that shows the popups of the queue and the progress widget.
 */
interface MainPopupHost : app.AnnouncementHost {
    fun getProgressEvent(): LiveData<NoOpEvent>

    fun onProgressWidgetFinished()

    fun addPopup(event: NotificationDispatcher.NotificationType)

    fun showNextPopup()

    // The TelriNex reminder waits in the queue like the other popups; the queue shows one at a
    // time, so the host has nothing of its own to hide.
    override fun hideAnnouncement() = Unit

    override fun showAnnouncement(type: NotificationDispatcher.NotificationType) {
        addPopup(type)
        showNextPopup()
    }
}
