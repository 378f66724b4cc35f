/*
 * Writes the mutation's four values as GraphQL variables, using names that must match the
 * declarations in the query document, with shopId as an Int and the rest as strings.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesMarshaller(private val mutation: Android_backInStockListCancelMutation) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", mutation.shopId)
        writer.writeString("saleId", mutation.saleId)
        writer.writeString("skuId", mutation.skuId)
        writer.writeString("memberCode", mutation.memberCode)
    }
}
