package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Product

/**
 * Reads each item of the products list as an object.
 */
internal val WorkProductsItemReader: (ResponseReader.ListItemReader) -> Product =
    object : (ResponseReader.ListItemReader) -> Product {
        // Each list element is read as a nested object through WorkProductReader, giving one
        // Product per element.
        override fun invoke(reader: ResponseReader.ListItemReader): Product {
            return reader.readObject(WorkProductReader)
        }
    }
