package app.announcement.shoppingcart.module.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.RouteMeta

/** The pay page's "back to home": the main screen, and the pay page closes. */
class PayReadyAlertPositive(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = fragment.activity ?: return
        RouteMeta("main").navigate(activity, null)
        activity.finish()
    }
}

/** Cancel: the dialog closes and the page stays. */
object AlertNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
