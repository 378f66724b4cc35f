/*
 * Looks up the favorite button under a list product card's root on each call, and yields null if
 * the id is absent.
 */
package app.category.viewlookup

import app.announcement.AppIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ListProductCardComponentView

class ListFavoriteButtonLookup(private val view: ListProductCardComponentView) : () -> FavoriteButton? {

    override fun invoke(): FavoriteButton? {
        return view.root.findViewById(AppIds.product_card_fav_button)
    }
}
