package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object MainInfoPromotionListItemReader : (q.a) -> Android_salePage_extraQuery.Promotion {
	/**
	 * Hands MainInfoPromotionReader to b and returns its result as the item.
	 */
	override operator fun invoke(reader: q.a) = reader.b(MainInfoPromotionReader)
}
