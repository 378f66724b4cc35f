/*
 * Adapts ResponseFieldMapper to ShopCategory: map hands the response reader directly to
 * ShopCategory.invoke and returns whatever it builds.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCategoryMapper : ResponseFieldMapper<Android_getSalePageInitQuery.ShopCategory> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.ShopCategory {
        return Android_getSalePageInitQuery.ShopCategory.invoke(responseReader)
    }
}
