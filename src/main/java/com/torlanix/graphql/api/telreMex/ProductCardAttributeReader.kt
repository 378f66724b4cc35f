/*
 * Exposes ProductCardAttribute parsing as a plain function object that forwards the reader to
 * ProductCardAttribute.invoke, just as ProductCardAttributeMapper does.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object ProductCardAttributeReader : Function1<ResponseReader, Android_getSalePageInitQuery.ProductCardAttribute> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.ProductCardAttribute {
        return Android_getSalePageInitQuery.ProductCardAttribute.invoke(reader)
    }
}
