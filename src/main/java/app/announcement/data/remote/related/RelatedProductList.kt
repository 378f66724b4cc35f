package app.announcement.data.remote.related

import java.math.BigDecimal

/** A product related to a sale page, as its card shows it. */
class RelatedProduct(
    @JvmField val salePageId: Int,
    @JvmField val title: String,
    @JvmField val picUrl: String,
    @JvmField val price: BigDecimal,
    @JvmField val suggestPrice: BigDecimal
)

/** The products related to a sale page (the detail screen's "related products"). */
open class RelatedProductList(@JvmField val items: List<RelatedProduct>)
