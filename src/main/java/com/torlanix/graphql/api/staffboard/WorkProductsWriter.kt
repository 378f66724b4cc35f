package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Product

/**
 * Writes each product of the list; null products are written as null objects.
 */
internal val WorkProductsWriter: (List<Product?>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
    list?.forEach { product -> listItemWriter.writeObject(product?.marshaller()) }
}
