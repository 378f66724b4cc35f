package app.core.salepage.model.activity

import app.announcement.data.remote.related.RelatedProduct
import app.announcement.data.remote.related.RelatedProductList
import app.store.data.remote.salepage.SalePageHotList
import java.math.BigDecimal

/** The sale page's activity details, as the product page holds them: the products its second screen relates. */
class ActivityDetailsHolder(items: List<RelatedProduct>) : RelatedProductList(items) {
    /** The loaded page's hot list (same-category pages) as its related products. */
    constructor(hotList: SalePageHotList) : this(hotList.data.map {
        RelatedProduct(
            it.salePageId?.toInt() ?: 0, it.title.orEmpty(), it.picUrl.orEmpty(),
            BigDecimal.valueOf(it.price ?: 0.0), BigDecimal.valueOf(it.suggestPrice ?: 0.0)
        )
    })
}
