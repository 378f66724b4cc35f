/*
 * Finds the product image under a small list card's root on each call. It uses the same id as the
 * list-card lookup but declares a non-null result.
 */
package app.category.viewlookup

import app.announcement.AppIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListProductImageLookup(private val view: SmallListProductCardComponentView) : () -> ProductInfoSmallImageView {

    override fun invoke(): ProductInfoSmallImageView {
        return view.root.findViewById(AppIds.product_card_product_img)
    }
}
