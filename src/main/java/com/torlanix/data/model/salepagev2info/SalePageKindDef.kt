package com.torlanix.data.model.salepagev2info

/**
 * The kind of a sale page, as the product page is opened with it: Normal by id, Hidden by code,
 * Unknown (a kind this app does not show).
 */
enum class SalePageKindDef {
    Normal, Hidden, Unknown;

    companion object {
        /** The kind a SalePageKindDef extra names; none is Normal. */
        @JvmStatic
        fun from(kind: String?): SalePageKindDef =
            if (kind.isNullOrEmpty()) Normal else values().firstOrNull { it.name.equals(kind, true) } ?: Unknown
    }
}
