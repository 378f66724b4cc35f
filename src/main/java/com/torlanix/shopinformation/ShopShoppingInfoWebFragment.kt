package com.torlanix.shopinformation

/** The shopping notice tab: the notice's HTML in a web view. */
class ShopShoppingInfoWebFragment : ShopInformationWebFragment() {
    override val htmlKey: String = "com.torlanix.shopintroduction.shopping.info.notice.html"
}
