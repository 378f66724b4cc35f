package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

/**
 * Wraps Promotion's invoke as a function value for MainInfoPromotionListItemReader.
 */
object MainInfoPromotionReader : (q) -> Android_salePage_extraQuery.Promotion {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.Promotion.invoke(reader)
}
