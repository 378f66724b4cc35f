package app.announcement

import app.announcement.common.ext.event.postEvent
import app.announcement.common.livedata.MutableLiveValue
import app.data.coupon.model.CouponData
import app.cytero.dialog.CyteRoDialogController.DialogType
import com.torlanix.popupad.PopupAdWrapper
import java.util.PriorityQueue

/**
 * The comparator for [NotificationDispatcher.NotificationType], ordering by its order value.
 */
private object NotificationComparator : Comparator<NotificationDispatcher.NotificationType> {
    /**
     * Sorts ascending by order, so the queue head has the lowest value: AppDisable (1) is
     * dispatched before Ad (7).
     */
    override fun compare(
        first: NotificationDispatcher.NotificationType,
        second: NotificationDispatcher.NotificationType
    ) = when {
        first.order < second.order -> -1
        first.order == second.order -> 0
        else -> 1
    }
}

/**
 * A dispatcher that holds notifications until every part is ready and then posts them one at a time, in order.
 */
class NotificationDispatcher {
    /**
     * All the notification types; a lower [order] is dispatched first, see [NotificationComparator].
     */
    enum class NotificationType(val order: Int) {
        /**
         * Order values must stay distinct. Two types with the same order compare as equal, and
         * their dispatch order relative to each other is then unspecified.
         */
        AppDisable(order = 1),
        Announcement(order = 2),
        ForceLogout(order = 3),
        ForceLogin(order = 4),
        TelriNex(order = 5),
        Coupon(order = 6),
        Ad(order = 7),
    }

    // Readiness flags; notifications are dispatched only when all of them are set.

    @JvmField
    var announcementReady = false

    @JvmField
    var appStatusReady = false

    @JvmField
    var forceLoginReady = false

    @JvmField
    var cyteRoReady = false

    @JvmField
    var progressWidgetDone = false

    @JvmField
    var popupReady = false

    // Notification events

    /**
     * An event for app disable.
     */
    val appDisableEvents by lazy { MutableLiveValue<NoOpEvent>() }

    /**
     * An event for coupon
     */
    val couponEvents by lazy { MutableLiveValue<ShowCouponPopup>() }

    /**
     * An event for announcement
     */
    val announcementEvents by lazy { MutableLiveValue<ShowAnnouncement>() }

    /**
     * An event for forcing the user to log out.
     */
    val forceLogoutEvents by lazy { MutableLiveValue<ShowForceLogout>() }

    /**
     * An event for forcing the user to log in.
     */
    val forceLoginEvents by lazy { MutableLiveValue<NoOpEvent>() }

    /**
     * An event for the Trades Order.
     */
    val telriNexEvents by lazy { MutableLiveValue<NoOpEvent>() }

    /**
     * An event for active [PopupAdWrapper]
     */
    val adEvents by lazy { MutableLiveValue<ShowAd>() }

    /**
     * Cached data lives here and is read when a type is dispatched, not when it is enqueued, so
     * the latest values set are the ones posted.
     */
    companion object {
        // Notification data cached

        /**
         * The cached announcement code.
         */
        @JvmField
        var announcementCode: Int? = null

        /**
         * The cached announcement message.
         */
        @JvmField
        var announcementMessage: String? = null

        /**
         * The cached force logout message.
         */
        @JvmField
        var forceLogoutMessage: String? = null

        /**
         * The cached coupon popup dialog type.
         */
        @JvmField
        var couponType: DialogType? = null

        /**
         * The cached coupon number.
         */
        @JvmField
        var couponNumber: Int = 0

        /**
         * The cached coupon data.
         */
        @JvmField
        var couponData: CouponData? = null

        /**
         * The cached active [PopupAdWrapper]
         */
        @JvmField
        var popupAd: PopupAdWrapper? = null

        /**
         * A queue containing all ready and unconsumed notifications, shared by all dispatchers.
         */
        private val pendingQueue: PriorityQueue<NotificationType> = PriorityQueue(
            NotificationType.values().size,
            NotificationComparator
        )
    }

    /**
     * Enqueue notification to [pendingQueue] so that it can be dispatched in order.
     * A type already waiting in the queue is not added again.
     */
    fun enqueue(type: NotificationType) {
        // Duplicates are dropped, so the queue never holds more entries than there are types,
        // which matches its initial capacity. Enqueuing the same type twice before a dispatch
        // yields one event.
        if (!pendingQueue.contains(type)) {
            pendingQueue.add(type)
        }
    }

    /**
     * Pop the first notification with high priority and notify subscriber.
     */
    fun dispatchNext() {
        // Until every flag is set, this does nothing and the queue is kept. Each call dispatches
        // at most one notification. remove() throws on an empty queue, and the isNotEmpty check
        // above prevents that.
        if (announcementReady && appStatusReady && cyteRoReady && forceLoginReady && progressWidgetDone && popupReady && pendingQueue.isNotEmpty()) {
            // The head is removed even when its cached data below is null. In that case no event
            // is posted and the type is not queued again.
            when (pendingQueue.remove()) {

                NotificationType.AppDisable -> appDisableEvents.postEvent()
                NotificationType.TelriNex -> telriNexEvents.postEvent()

                NotificationType.Announcement -> {
                    val code = announcementCode
                    val message = announcementMessage
                    if (code != null && message != null) {
                        announcementEvents.postValue(ShowAnnouncement(code, message))
                    }
                }

                NotificationType.ForceLogout -> {
                    val message = forceLogoutMessage
                    if (message != null) {
                        forceLogoutEvents.postValue(ShowForceLogout(message))
                    }
                }

                NotificationType.ForceLogin -> {
                    forceLoginEvents.postEvent()
                }

                NotificationType.Coupon -> {
                    val type = couponType
                    if (type != null) {
                        couponEvents.postValue(ShowCouponPopup(type, couponNumber, couponData))
                    }
                }

                NotificationType.Ad -> {
                    popupAd?.let {
                        adEvents.postValue(ShowAd(it))
                    }
                }

            }

        }
    }

}
