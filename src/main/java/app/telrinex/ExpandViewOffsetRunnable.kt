/*
 * Shifts the expand view down by its own measured height, which is 0 until the view has been
 * measured.
 */
package app.telrinex

import com.torlanix.px.telrinex.TelriNexReminderController

class ExpandViewOffsetRunnable(private val controller: TelriNexReminderController) : Runnable {
    override fun run() {
        controller.binding.expandView.translationY =
            controller.binding.expandView.measuredHeight.toFloat()
    }
}
