package app.core.product.firstscreen.item

import app.core.product.ProductItem

/** The first screen's last row: the hint to pull up for the details (shown while on the first screen). */
class CmsBannerItem : ProductItem {
    @JvmField
    var showPullUpHint = true
}
