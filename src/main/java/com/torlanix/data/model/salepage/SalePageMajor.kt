package com.torlanix.data.model.salepage

/** One option level of a sale page's SKUs (e.g. the size), with its options (SKUList). */
class SalePageMajor(@JvmField val Title: String = "", @JvmField val SKUList: List<Option> = emptyList()) {
    class Option(@JvmField val Title: String)
}
