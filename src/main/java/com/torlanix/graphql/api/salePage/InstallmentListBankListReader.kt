package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list item as a string through readString, matching InstallmentListMarshaller's
 * writeString for each item.
 */
object InstallmentListBankListReader : (ResponseReader.ListItemReader) -> String {
	override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readString()
}
