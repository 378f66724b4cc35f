package app.announcement

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

/**
 * Tells the user the shop is closed; OK leaves the app.
 */
class ShopClosedNotifier(@JvmField val context: FragmentActivity)

class ShopClosedClickListener(private val notifier: ShopClosedNotifier) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        notifier.context.finish()
    }
}
