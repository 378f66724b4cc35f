package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object HotListDataItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.Data1 {
	/**
	 * Hands HotListData1Reader to readObject and returns its result as the item.
	 */
	override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(HotListData1Reader)
}
