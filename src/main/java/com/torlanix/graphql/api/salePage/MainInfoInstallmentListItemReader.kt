package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoInstallmentListItemReader : (ResponseReader.ListItemReader) ->
Android_salePage_extraQuery.InstallmentList {
	/**
	 * Hands MainInfoInstallmentListReader to readObject and returns its result as the item.
	 */
	override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(MainInfoInstallmentListReader)
}
