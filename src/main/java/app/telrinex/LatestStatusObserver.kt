/*
 * On any latest-status event, it ignores the event's content. If the view model's order state
 * holds a value, it applies that value's action to the controller and then refreshes the view
 * model.
 */
package app.telrinex

import androidx.lifecycle.Observer
import app.TelriNexEvent
import com.torlanix.px.telrinex.TelriNexReminderController

class LatestStatusObserver(
    private val controller: TelriNexReminderController,
) : Observer<TelriNexEvent> {
    override fun onChanged(value: TelriNexEvent) {
        controller.viewModel().orderState.value!!.value?.let {
            TelriNexReminderController.applyAction(controller, it.action)
            controller.viewModel().refresh()
        }
    }
}
