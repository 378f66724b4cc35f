/*
 * Binds a ProductTagModel to the tag view: it passes the tags with false as the second setupTags
 * argument, then sets openType to the sale-page analytics string and openId from the model.
 */
package app.cms.viewholder

import android.view.View
import app.announcement.AnalyticsStrings
import app.announcement.AppIds
import app.cms.model.ProductTagModel
import app.common.recycler.BaseViewHolder
import com.torlanix.category.ui.AwooTagView

internal class ProductAwooTagViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {
    private val awooTagView: AwooTagView = itemView.findViewById(AppIds.product_awoo_tag)
    override fun bind(item: Any, position: Int) {
        item as ProductTagModel
        val tags = item.tags
        awooTagView.setupTags(tags, false)
        val openType = itemView.context.getString(AnalyticsStrings.fa_sale_page)
        // openId is the count as text, not an id taken from the tags: tagCount 12 gives "12".
        val openId = item.tagCount.toString()
        awooTagView.openType = openType
        awooTagView.openId = openId
    }
}
