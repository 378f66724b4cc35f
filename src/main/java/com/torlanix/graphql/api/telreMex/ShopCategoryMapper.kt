package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; ShopCategoryReader calls the same invoke.
 */
class ShopCategoryMapper : n<Android_getSalePageInitQuery.ShopCategory> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.ShopCategory {
        return Android_getSalePageInitQuery.ShopCategory.invoke(responseReader)
    }
}
