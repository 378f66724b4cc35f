package app.common.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the sale page's lists, bound to its model. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: Any, position: Int)
}
