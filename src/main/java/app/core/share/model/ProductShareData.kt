package app.core.share.model

import app.share.model.Shareable
import i.a.f.d.pagetype.SalePageType

/** A product page to share (the toolbar's share): its title and its page's link. */
class ProductShareData(@JvmField val title: String?, val salePageId: Int) {
    val link: String
        get() = Shareable.pageLink(SalePageType.SalePage, salePageId.toString())
}
