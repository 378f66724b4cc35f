/*
 * Does the same delegation as DataMapper: map hands the response reader to Data.invoke, so both
 * mappers go through one and the same call.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataResponseFieldMapper : ResponseFieldMapper<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
