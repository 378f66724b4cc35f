/*
 * Adapts ResponseFieldMapper to the query's root Data type; map does no work beyond passing the
 * response reader to Data.invoke.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
