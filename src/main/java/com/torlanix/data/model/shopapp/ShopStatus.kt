package com.torlanix.data.model.shopapp

/**
 * Whether the app is enabled for the shop.
 */
class ShopStatus {
    @JvmField
    var IsEnable: Boolean = false
}
