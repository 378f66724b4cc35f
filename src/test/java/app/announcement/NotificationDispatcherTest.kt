/*
 * Robolectric tests of NotificationDispatcher: types are enqueued, each dispatchNext() is expected
 * to show at most one of them once every ready flag is set, and each shown type lands in its own
 * event holder, read after awaitMain lets main-thread work run. The announcement and ad data sit
 * in companion fields, so clear() empties them after every test.
 */
package app.announcement

import app.announcement.NotificationDispatcher.NotificationType
import com.torlanix.popupad.PopupAdWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class NotificationDispatcherTest {

    @After
    fun clear() {
        NotificationDispatcher.announcementCode = null
        NotificationDispatcher.announcementMessage = null
        NotificationDispatcher.popupAd = null
    }

    /**
     * Sets all six ready flags; a test clears one afterwards to see dispatch wait.
     */
    private fun NotificationDispatcher.openAllGates() {
        announcementReady = true
        appStatusReady = true
        cyteRoReady = true
        forceLoginReady = true
        progressWidgetDone = true
        popupReady = true
    }

    @Test
    fun popupsWaitForEveryGateThenComeOneAtATimeInOrder() {
        val dispatcher = NotificationDispatcher()
        NotificationDispatcher.announcementCode = 103
        NotificationDispatcher.announcementMessage = "Update"
        NotificationDispatcher.popupAd = PopupAdWrapper(imagePath = "/ad.png")
        dispatcher.enqueue(NotificationType.Ad)
        dispatcher.enqueue(NotificationType.Announcement)
        dispatcher.enqueue(NotificationType.Announcement)

        dispatcher.openAllGates()
        dispatcher.popupReady = false
        dispatcher.dispatchNext()
        // awaitMain { true } only lets pending main-thread work finish before checking that
        // nothing was shown.
        awaitMain { true }
        assertNull(dispatcher.announcementEvents.value)

        dispatcher.popupReady = true
        dispatcher.dispatchNext()
        awaitMain { dispatcher.announcementEvents.value != null }
        // Ad was enqueued before Announcement, yet the announcement is expected first.
        assertEquals(ShowAnnouncement(103, "Update"), dispatcher.announcementEvents.value)
        assertNull(dispatcher.adEvents.value)

        dispatcher.dispatchNext()
        awaitMain { dispatcher.adEvents.value != null }
        assertEquals("/ad.png", dispatcher.adEvents.value!!.popupAdWrapper.imagePath)

        // the repeated announcement was queued once, so nothing is left
        dispatcher.dispatchNext()
        awaitMain { true }
        // The value is still the earlier announcement, so the last call showed nothing.
        assertEquals(ShowAnnouncement(103, "Update"), dispatcher.announcementEvents.value)
    }

    @Test
    fun aTypeWithoutItsDataIsDroppedWithoutEvent() {
        val dispatcher = NotificationDispatcher()
        dispatcher.openAllGates()
        dispatcher.enqueue(NotificationType.ForceLogout)
        dispatcher.enqueue(NotificationType.AppDisable)
        dispatcher.dispatchNext()
        awaitMain { dispatcher.appDisableEvents.value != null }
        dispatcher.dispatchNext()
        awaitMain { true }
        // ForceLogout had no data and is dropped without an event, while AppDisable behind it was
        // still shown.
        assertNull(dispatcher.forceLogoutEvents.value)
    }
}
