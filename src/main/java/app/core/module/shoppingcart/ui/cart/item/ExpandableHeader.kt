package app.core.module.shoppingcart.ui.cart.item

import android.view.View
import android.widget.TextView
import unnamed.ExpandIconSetter

/** A cart section's header: a tap shows or hides the section, and its icon points the way. */
class ExpandableHeader(@JvmField val expandIcon: TextView, private val content: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val expand = content.visibility != View.VISIBLE
        content.visibility = if (expand) View.VISIBLE else View.GONE
        ExpandIconSetter(if (expand) 1 else 0, this).invoke()
    }
}
