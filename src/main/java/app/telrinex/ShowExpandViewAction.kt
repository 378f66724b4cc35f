/*
 * A no-argument function object that, when invoked, asks the controller to show its expand view.
 */
package app.telrinex

import com.torlanix.px.telrinex.TelriNexReminderController

class ShowExpandViewAction(
    private val controller: TelriNexReminderController,
) : () -> Unit {
    override fun invoke() {
        controller.showExpandView()
    }
}
