package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

object MainInfoPromotionListItemReader : (q.ListItemReader) -> Android_salePage_extraQuery.Promotion {
	/**
	 * Hands MainInfoPromotionReader to readObject and returns its result as the item.
	 */
	override operator fun invoke(reader: q.ListItemReader) = reader.readObject(MainInfoPromotionReader)
}
