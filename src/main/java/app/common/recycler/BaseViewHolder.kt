package app.common.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row holder that binds its row's model. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** What the list registered with this row kind (a tap handler), null when nothing. */
    var callback: Any? = null

    abstract fun bind(item: Any, position: Int)
}
