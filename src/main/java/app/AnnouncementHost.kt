package app

import app.announcement.NotificationDispatcher

/**
 * A screen whose announcements come one at a time from the popup queue (MainActivity, through
 * MainPopupHost); the TelriNex reminder asks it for its turn.
 */
interface AnnouncementHost {
    /** Hides the announcement the screen shows for the reminder, if any. */
    fun hideAnnouncement()

    /** Queues an announcement of the type and lets the queue show its next one. */
    fun showAnnouncement(type: NotificationDispatcher.NotificationType)
}
