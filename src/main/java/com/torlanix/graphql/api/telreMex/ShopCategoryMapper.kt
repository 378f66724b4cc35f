package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; ShopCategoryReader calls the same invoke.
 */
class ShopCategoryMapper : n<Android_getSalePageInitQuery.ShopCategory> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.ShopCategory {
        return Android_getSalePageInitQuery.ShopCategory.invoke(responseReader)
    }
}
