/*
 * Builds a Product by forwarding the reader to Product's companion invoke and adds no logic of its
 * own; the return type narrows the interface's Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Product

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.Product].
 */
class ProductMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Product {
        return Product.invoke(responseReader)
    }
}
