/*
 * A no-argument function object that, when invoked, asks the controller to show its collapse view.
 */
package app.telrinex

import com.torlanix.px.telrinex.TelriNexReminderController

class ShowCollapseViewAction(
    private val controller: TelriNexReminderController,
) : () -> Unit {
    override fun invoke() {
        controller.showCollapseView()
    }
}
