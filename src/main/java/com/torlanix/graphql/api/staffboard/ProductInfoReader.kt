/*
 * Called as Product.ProductInfoReader(), it creates a new function object on each call; that
 * object's invoke passes the reader to Info's companion invoke and returns the resulting Info.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Info
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Product

/**
 * Reads the info object of a product.
 */
internal fun Product.Companion.ProductInfoReader(): (ResponseReader) -> Info =
    object : (ResponseReader) -> Info {
        override fun invoke(reader: ResponseReader): Info {
            return Info.invoke(reader)
        }
    }
