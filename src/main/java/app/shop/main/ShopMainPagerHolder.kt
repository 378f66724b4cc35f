package app.shop.main

/** The shop home's pager adapter while its view lives, and the measured height of its header. */
class ShopMainPagerHolder {
    lateinit var adapter: ShopMainPagerAdapter
    var height: Int = 0
}
