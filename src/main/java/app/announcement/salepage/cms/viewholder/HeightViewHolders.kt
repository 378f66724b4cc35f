/*
 * Sizes blank rows: each holder reads the pixel height from its model and sets it on the row's
 * existing layout params.
 */
package app.announcement.salepage.cms.viewholder

import android.view.View
import app.announcement.salepage.cms.model.EmptyHeightModel
import app.announcement.salepage.cms.model.SpaceModel
import app.common.recycler.BaseViewHolder

class SpaceViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) = setHeight(itemView, (item as SpaceModel).height)
}

class EmptyHeightViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) = setHeight(itemView, (item as EmptyHeightModel).height)
}

internal fun setHeight(view: View, height: Int) {
    // Assigning the params back, not only changing their height, makes the view lay out again at
    // the new height.
    view.layoutParams = view.layoutParams.also { it.height = height }
}
