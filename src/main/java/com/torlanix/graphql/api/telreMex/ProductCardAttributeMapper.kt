package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; ProductCardAttributeReader calls the same invoke.
 */
class ProductCardAttributeMapper : n<Android_getSalePageInitQuery.ProductCardAttribute> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.ProductCardAttribute {
        return Android_getSalePageInitQuery.ProductCardAttribute.invoke(responseReader)
    }
}
