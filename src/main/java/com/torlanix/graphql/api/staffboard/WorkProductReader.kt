/*
 * One shared function object, created once, that builds a Product through Product's companion
 * invoke; WorkProductsItemReader passes it to readObject for each list item.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Product

internal val WorkProductReader: (ResponseReader) -> Product =
    object : (ResponseReader) -> Product {
        override fun invoke(reader: ResponseReader): Product {
            return Product.invoke(reader)
        }
    }
