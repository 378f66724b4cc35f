/*
 * Placeholder row holder that raises its view's elevation to 1 when created, while bind only
 * checks that the item is a PlaceholderModel.
 */
package app.cms.viewholder

import android.view.View
import androidx.core.view.ViewCompat
import app.cms.model.PlaceholderModel
import app.common.recycler.BaseViewHolder

internal class PlaceholderViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any, position: Int) {
        item as PlaceholderModel
    }

}
