/*
 * Finds the add-to-cart view in a small list card's root on each call. Unlike the list-card
 * lookup, its result type is non-null.
 */
package app.category.viewlookup

import android.view.View
import app.announcement.AppIds
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListAddToCartLookup(private val view: SmallListProductCardComponentView) : () -> View {

    override fun invoke(): View {
        return view.root.findViewById(AppIds.product_card_add_to_shopping_cart)
    }
}
