/*
 * Looks up the small product image under a list product card's root on every call. No result is
 * cached, and a missing id gives null.
 */
package app.category.viewlookup

import app.announcement.AppIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.ListProductCardComponentView

class ListProductImageLookup(private val view: ListProductCardComponentView) : () -> ProductInfoSmallImageView? {

    override fun invoke(): ProductInfoSmallImageView? {
        return view.root.findViewById(AppIds.product_card_product_img)
    }
}
