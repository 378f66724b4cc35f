package app.core.module.shoppingcart

import app.core.R

/** The icon glyphs of the cart's headers. */
object IconStrings {
    @JvmField
    val icon_common_down = R.string.icon_common_down

    @JvmField
    val icon_common_top = R.string.icon_common_top
}
