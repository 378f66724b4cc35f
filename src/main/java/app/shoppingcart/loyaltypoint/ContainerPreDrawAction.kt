package app.shoppingcart.loyaltypoint

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

/**
 * Before the dialog's first draw: the dialog's window takes the screen's width, its height
 * follows the content.
 */
class ContainerPreDrawAction(
    private val container: View,
    private val dialog: Dialog
) : Runnable {
    override fun run() {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.requestLayout()
    }
}
