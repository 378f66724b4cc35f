package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Same as ShopCategoryMapper, but usable wherever a plain function is expected.
 */
object ShopCategoryReader : Function1<q, Android_getSalePageInitQuery.ShopCategory> {
    override fun invoke(reader: q): Android_getSalePageInitQuery.ShopCategory {
        return Android_getSalePageInitQuery.ShopCategory.invoke(reader)
    }
}
