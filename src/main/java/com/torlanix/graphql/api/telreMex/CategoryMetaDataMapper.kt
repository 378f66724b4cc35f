package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; the result is exactly what CategoryMetaData.invoke builds.
 */
class CategoryMetaDataMapper : n<Android_getSalePageInitQuery.CategoryMetaData> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.CategoryMetaData {
        return Android_getSalePageInitQuery.CategoryMetaData.invoke(responseReader)
    }
}
