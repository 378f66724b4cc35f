package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.InputFieldMarshaller as f
import com.apollographql.apollo.api.internal.InputFieldWriter as g

class VariablesMarshaller(private val mutation: Android_backInStockListCancelMutation) :
    f {
    /**
     * Keys must match the $-names in QUERY_DOCUMENT exactly. shopId goes through its own writer
     * call because it is an Int.
     */
    override fun marshal(writer: g) {
        writer.writeInt("shopId", mutation.shopId)
        writer.writeString("saleId", mutation.saleId)
        writer.writeString("skuId", mutation.skuId)
        writer.writeString("memberCode", mutation.memberCode)
    }
}
