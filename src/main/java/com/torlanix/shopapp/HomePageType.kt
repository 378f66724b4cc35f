package com.torlanix.shopapp

/**
 * The kind of home page ShopHomePageFragmentV3 shows (its argument com.shop.main.fragment.v3). The
 * shop's home here is its CMS home page, type 0; no other kind is served.
 */
val homePageType: Int = 0
