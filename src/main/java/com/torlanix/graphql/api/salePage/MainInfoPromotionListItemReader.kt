package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoPromotionListItemReader : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.Promotion {
	/**
	 * Hands MainInfoPromotionReader to readObject and returns its result as the item.
	 */
	override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(MainInfoPromotionReader)
}
