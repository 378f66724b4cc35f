package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

object InstallmentListBankListReader : (q.ListItemReader) -> String {
	/**
	 * Each bank list item is taken as the item's readString result.
	 */
	override operator fun invoke(reader: q.ListItemReader) = reader.readString()
}
