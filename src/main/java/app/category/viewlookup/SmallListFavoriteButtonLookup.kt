/*
 * Finds the favorite button under a small list card's root on each call, and declares a non-null
 * FavoriteButton result rather than a nullable one.
 */
package app.category.viewlookup

import app.announcement.AppIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListFavoriteButtonLookup(private val view: SmallListProductCardComponentView) : () -> FavoriteButton {

    override fun invoke(): FavoriteButton {
        return view.root.findViewById(AppIds.product_card_fav_button)
    }
}
