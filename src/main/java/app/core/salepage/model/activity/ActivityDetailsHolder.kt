package app.core.salepage.model.activity

import app.announcement.data.remote.related.RelatedProduct
import app.announcement.data.remote.related.RelatedProductList

/** The sale page's activity details, as the product page holds them: the products its second screen relates. */
class ActivityDetailsHolder(items: List<RelatedProduct>) : RelatedProductList(items)
