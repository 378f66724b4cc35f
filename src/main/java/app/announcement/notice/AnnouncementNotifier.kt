package app.announcement.notice

import androidx.fragment.app.FragmentActivity
import app.announcement.NotificationDispatcher
import com.torlanix.data.model.appmain.Announcement

/**
 * Queues an announcement: its code (101 force update, 103 optional update, 105 app closed) and
 * message go to the dispatcher, which shows them in turn.
 */
class AnnouncementNotifier(
    private val activity: FragmentActivity,
    private val viewModel: NotificationDispatcher,
    private val callback: Callback
) {
    fun interface Callback {
        fun onResult(value: Boolean)
    }

    fun show(announcements: List<*>, index: Int) {
        val announcement = announcements.getOrNull(index) as? Announcement
        if (announcement == null) {
            callback.onResult(false)
            return
        }
        NotificationDispatcher.announcementCode = announcement.code
        NotificationDispatcher.announcementMessage = announcement.message
        callback.onResult(true)
    }
}
