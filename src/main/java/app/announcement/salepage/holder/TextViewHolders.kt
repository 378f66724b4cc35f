/*
 * Binds one-line text rows: each holder casts its view to a TextView and its item to the matching
 * model, so a wrong layout or model throws ClassCastException.
 */
package app.announcement.salepage.holder

import android.view.View
import android.widget.TextView
import app.announcement.salepage.text.DottedTextModel
import app.announcement.salepage.text.HeaderModel
import app.announcement.salepage.text.SimpleTextModel
import app.common.recycler.BaseViewHolder

// Rows whose layout is one TextView.

class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        (itemView as TextView).text = (item as HeaderModel).text
    }
}

class SimpleTextViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        (itemView as TextView).text = (item as SimpleTextModel).text
    }
}

class DottedTextViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * A bullet and a space go before the model's text, so Size shows as • Size.
     */
    override fun bind(item: Any, position: Int) {
        (itemView as TextView).text = "\u2022 " + (item as DottedTextModel).text
    }
}
