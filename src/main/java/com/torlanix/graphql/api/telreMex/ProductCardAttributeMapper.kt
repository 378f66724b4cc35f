/*
 * Adapts ResponseFieldMapper to ProductCardAttribute by passing the response reader straight to
 * ProductCardAttribute.invoke, with no checks or defaults added.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductCardAttributeMapper : ResponseFieldMapper<Android_getSalePageInitQuery.ProductCardAttribute> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.ProductCardAttribute {
        return Android_getSalePageInitQuery.ProductCardAttribute.invoke(responseReader)
    }
}
