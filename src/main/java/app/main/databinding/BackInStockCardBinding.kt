/*
 * Holds the views of one back-in-stock card, each looked up by id once when the card is inflated,
 * so callers reach them as fields instead of searching the view again. inflate builds the view and
 * this holder together.
 */
package app.main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.main.R
import app.main.base.image.option.SettingImageView

/** The views of the back-in-stock card layout (back_in_stock_card). */
class BackInStockCardBinding(
    val root: View,
    val productCardProductImg: SettingImageView,
    val productCardTitle: TextView,
    val productCardSuggestPrice: TextView,
    val productCardPrice: TextView,
    val productCardAddToShoppingCart: View,
    val productCardAddTime: TextView,
    val productCardSku: TextView,
    val productNotForSaleTag: TextView,
    val backInStockDelete: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BackInStockCardBinding {
            // Inflating with attachToParent false still lets the parent supply layout params, but
            // does not add the view to it. Adding happens on the next line only when asked.
            val view = inflater.inflate(R.layout.back_in_stock_card, parent, false)
            // If the parent is null and attachToParent is true, the view is left unattached.
            if (attachToParent) parent?.addView(view)
            // Every id must exist in the layout. A null view passed to one of these non-null
            // fields throws here.
            return BackInStockCardBinding(
                view, view.findViewById(R.id.product_card_product_img), view.findViewById(R.id.product_card_title),
                view.findViewById(R.id.product_card_suggest_price), view.findViewById(R.id.product_card_price),
                view.findViewById(R.id.product_card_add_to_shopping_cart), view.findViewById(R.id.product_card_add_time),
                view.findViewById(R.id.product_card_sku), view.findViewById(R.id.product_not_for_sale_tag),
                view.findViewById(R.id.back_in_stock_delete)
            )
        }
    }
}
