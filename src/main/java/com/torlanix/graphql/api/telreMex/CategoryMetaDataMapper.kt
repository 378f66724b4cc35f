/*
 * Adapts Apollo's ResponseFieldMapper interface to CategoryMetaData parsing: map forwards the
 * response reader untouched to CategoryMetaData.invoke and returns its result.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryMetaDataMapper : ResponseFieldMapper<Android_getSalePageInitQuery.CategoryMetaData> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.CategoryMetaData {
        return Android_getSalePageInitQuery.CategoryMetaData.invoke(responseReader)
    }
}
