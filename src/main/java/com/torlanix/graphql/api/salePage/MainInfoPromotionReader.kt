package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one Promotion through its invoke; MainInfoPromotionListItemReader hands this to
 * readObject for each list item.
 */
object MainInfoPromotionReader : (ResponseReader) -> Android_salePage_extraQuery.Promotion {
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.Promotion.invoke(reader)
}
