/*
 * Reconfigures the reminder's status area and close button each time a TelriNexProcess value is
 * observed. A completed process hides the progress animation group, shows its message, and turns
 * the button into a close icon that collapses the reminder and then dismisses it. An unfinished
 * process shows the animation group and makes the button expand the view. Separately, isClickable
 * decides whether tapping the status description collapses the reminder and then runs the
 * controller's announcement callback.
 */
package app.telrinex

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.R
import com.torlanix.px.telrinex.TelriNexReminderController

class TelriNexProcessObserver(
    @JvmField val controller: TelriNexReminderController,
) : Observer<TelriNexProcess> {
    override fun onChanged(value: TelriNexProcess) {
        if (value.isCompleted) {
            controller.binding.processAnimateGroup.isVisible = false
            controller.binding.expandStatusDescription.isVisible = true
            controller.binding.expandStatusDescription.text = value.message
            controller.binding.collapseCloseBtn.text =
                controller.activity.getString(R.string.icon_common_close)
            // Listeners are replaced on every emission, so only the latest state's behavior stays
            // attached.
            controller.binding.collapseCloseBtn.setOnClickListener {
                TelriNexReminderController.animateCollapse(
                    controller = controller,
                    isSetCloseBtn = true,
                ) { controller.dismiss() }
            }
        } else {
            controller.binding.processAnimateGroup.isVisible = true
            // Invisible keeps the description's space while the animation group is shown.
            controller.binding.expandStatusDescription.isInvisible = true
            controller.binding.collapseCloseBtn.text =
                controller.activity.getString(R.string.icon_common_top)
            controller.binding.collapseCloseBtn.setOnClickListener {
                TelriNexReminderController.animateExpend(controller = controller)
            }
        }
        if (value.isClickable) {
            controller.binding.expandStatusDescription.setOnClickListener {
                TelriNexReminderController.animateCollapse(controller = controller) {
                    controller.showAnnouncementCallback.invoke()
                }
            }
        } else {
            // Clearing the listener keeps taps from triggering the collapse set by an earlier
            // clickable state.
            controller.binding.expandStatusDescription.setOnClickListener(null)
        }
    }
}
