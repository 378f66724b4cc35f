package app.core.product.firstscreen.item

import app.core.product.ProductItem

/** A banner row of the product page's first screen that a share unlocks. */
class CmsBannerData : ProductItem {
    @JvmField
    var unlocked = false
}
