/*
 * Exposes ShopCategory parsing as a singleton function object that forwards the reader to
 * ShopCategory.invoke, matching ShopCategoryMapper.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object ShopCategoryReader : Function1<ResponseReader, Android_getSalePageInitQuery.ShopCategory> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.ShopCategory {
        return Android_getSalePageInitQuery.ShopCategory.invoke(reader)
    }
}
