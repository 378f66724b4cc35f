/*
 * Exposes CategoryMetaData parsing as a singleton function object that hands the reader unchanged
 * to CategoryMetaData.invoke, the same call CategoryMetaDataMapper makes.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryMetaDataReader : Function1<ResponseReader, Android_getSalePageInitQuery.CategoryMetaData> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.CategoryMetaData {
        return Android_getSalePageInitQuery.CategoryMetaData.invoke(reader)
    }
}
