package app.announcement

import androidx.lifecycle.LiveData

/**
 * The screen that shows the popups of the queue and the progress widget.
 */
interface MainPopupHost {
    fun getProgressEvent(): LiveData<NoOpEvent>

    fun onProgressWidgetFinished()

    fun addPopup(event: NotificationDispatcher.NotificationType)

    fun showNextPopup()
}
