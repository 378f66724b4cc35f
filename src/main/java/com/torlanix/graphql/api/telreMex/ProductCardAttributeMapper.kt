package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; ProductCardAttributeReader calls the same invoke.
 */
class ProductCardAttributeMapper : n<Android_getSalePageInitQuery.ProductCardAttribute> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.ProductCardAttribute {
        return Android_getSalePageInitQuery.ProductCardAttribute.invoke(responseReader)
    }
}
