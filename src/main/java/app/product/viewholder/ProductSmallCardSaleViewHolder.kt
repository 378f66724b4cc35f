/*
 * Binds a ProductRelatedModel to a small product card: it sets a sale-card add-to-cart mode and
 * the related-product tracking string, then sets up the card with the sale page.
 */
package app.product.viewholder

import android.view.View
import app.announcement.AnalyticsStrings
import app.cart.mode.SaleCardAddToCartMode
import app.common.recycler.BaseViewHolder
import app.announcement.salepage.detail.model.ProductRelatedModel
import com.torlanix.category.ui.SmallProductCardComponentView

internal class ProductSmallCardSaleViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {

    /**
     * The item view itself must be a SmallProductCardComponentView, or constructing the holder
     * throws ClassCastException.
     */
    private val cardView = itemView as SmallProductCardComponentView

    override fun bind(item: Any, position: Int) {
        item as ProductRelatedModel
        // The mode and tracking are set again on every bind, before setup.
        cardView.setAddShoppingCartMode(SaleCardAddToCartMode())

        val tracking = itemView.context.getString(AnalyticsStrings.ga_data_category_favorite_productpage_relate_product)
        cardView.setTracking(tracking)

        cardView.setup(item.salePage)
    }
}
