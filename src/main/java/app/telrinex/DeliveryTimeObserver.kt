/*
 * Copies each delivery time value that the observed LiveData emits straight into the reminder's
 * delivery time text view.
 */
package app.telrinex

import androidx.lifecycle.Observer
import com.torlanix.px.telrinex.TelriNexReminderController

class DeliveryTimeObserver(
    private val controller: TelriNexReminderController,
) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) {
        controller.binding.deliveryTime.text = value
    }
}
