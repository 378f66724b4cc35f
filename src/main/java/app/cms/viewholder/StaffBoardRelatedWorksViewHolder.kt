/*
 * Binds a StaffBoardRelatedWorksModel by passing its works and click listener straight to the
 * related-works view found in the item view.
 */
package app.cms.viewholder

import android.view.View
import app.announcement.AppIds
import app.cms.model.StaffBoardRelatedWorksModel
import app.common.recycler.BaseViewHolder
import com.torlanix.staffboarddetail.ui.StaffBoardRelatedWorksView

internal class StaffBoardRelatedWorksViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {
    private val relatedWorksView: StaffBoardRelatedWorksView = itemView.findViewById(AppIds.product_staff_board_related_works)
    override fun bind(item: Any, position: Int) {
        item as StaffBoardRelatedWorksModel
        // Nothing is filtered or copied here, so an empty list reaches the view unchanged.
        relatedWorksView.setupRelatedWorks(item.relatedWorks, item.itemClickListener)
    }
}
