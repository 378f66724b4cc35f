/*
 * Finds a list product card's add-to-cart view on each call, and returns null when the root lacks
 * that id.
 */
package app.category.viewlookup

import android.view.View
import app.announcement.AppIds
import com.torlanix.category.ui.ListProductCardComponentView

class ListAddToCartLookup(private val view: ListProductCardComponentView) : () -> View? {

    override fun invoke(): View? {
        return view.root.findViewById(AppIds.product_card_add_to_shopping_cart)
    }
}
