package app.shop.salepage.ui

import androidx.fragment.app.Fragment
import com.torlanix.base.views.custom.FavoriteButton
import java.math.BigDecimal

/**
 * The heart on the product page: FavoriteButton reads the page's fragment and, once loaded, its
 * sale page when the member adds the page to the wish list.
 */
class SalePageFavoriteClickListener(@JvmField val fragment: PageFragment) : FavoriteButton.ExternalClickListener {

    /** A product page fragment; salePage is null until the page has loaded. */
    abstract class PageFragment : Fragment() {
        abstract val salePage: SalePage?
    }

    class SalePage(val salePageId: Int, val title: String, val price: BigDecimal, val shopCategoryId: Int)
}
