package com.torlanix.data.model.salepage

/**
 * One option level of a sale page's SKUs (e.g. the size), with its options (SKUList), and the
 * shipping type it is sold with (7 regular order, 8 partial pickup; 0 when the page does not say).
 */
class SalePageMajor(@JvmField val Title: String = "", @JvmField val SKUList: List<Option> = emptyList(), @JvmField val ShippingTypeDef: Int = 0) {
    class Option(@JvmField val Title: String)
}
