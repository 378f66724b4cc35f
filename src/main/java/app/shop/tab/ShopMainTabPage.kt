package app.shop.tab

/** A shop home page that wants to know when its tab is selected. */
interface ShopMainTabPage {
    fun onTabSelected()
}
