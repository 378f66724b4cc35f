package app.telrinex

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.AnnouncementHost
import app.announcement.NotificationDispatcher
import com.torlanix.px.telrinex.TelriNexReminderController

class TelriNexStateObserver(
    private val controller: TelriNexReminderController,
) : Observer<TelriNexState> {
    /**
     * Hides the announcement of the [AnnouncementHost] first. Unless the action is Dismiss, the host is asked
     * to show the trades order announcement when both the expand and the collapse view are gone.
     *
     * While the host shows neither view, a state without the `isImmediate` flag only refreshes the views.
     * Otherwise, once the controller is ready, the action is applied and the view model is refreshed.
     */
    override fun onChanged(value: TelriNexState) {
        (controller.activity as? AnnouncementHost)?.hideAnnouncement()

        if (value.action != TelriNexAction.Dismiss &&
            controller.binding.expandView.isGone &&
            controller.binding.collapseView.isGone
        ) {
            (controller.activity as? AnnouncementHost)
                ?.showAnnouncement(NotificationDispatcher.NotificationType.TelriNex)
        }

        // Applies only to an AnnouncementHost. Other activities always go on to apply the action.
        if (controller.activity is AnnouncementHost &&
            !controller.binding.expandView.isVisible &&
            !controller.binding.collapseView.isVisible
        ) {
            // An immediate state skips the refresh and is dropped here, not applied.
            if (!value.isImmediate) TelriNexReminderController.refreshViews(controller = controller)
            return
        }

        // Before the controller is ready, the state is ignored. This observer does not queue it.
        if (controller.isReady) {
            TelriNexReminderController.applyAction(controller, value.action)
            controller.viewModel().refresh()
        }
    }
}
