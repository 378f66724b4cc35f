package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps Promotion's invoke as a function value for MainInfoPromotionListItemReader.
 */
object MainInfoPromotionReader : (q) -> Android_salePage_extraQuery.Promotion {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.Promotion.invoke(reader)
}
