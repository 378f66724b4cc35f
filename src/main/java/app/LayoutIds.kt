package app

import com.torlanix.R

/** The product page's view ids (AbsDataDroidProductActivity adds its two screens to them). */
object LayoutIds {
    @JvmField val product_first_screen_framelayout = R.id.product_first_screen_framelayout
    @JvmField val product_second_screen_framelayout = R.id.product_second_screen_framelayout
}
