package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoPromotionMarshaller :
	(List<Android_salePage_extraQuery.Promotion?>?, u.a) -> kotlin
.Unit {
	override operator fun invoke(
		salePagePromotionList: List<Android_salePage_extraQuery.Promotion?>?,
		listItemWriter: u.a,
	) {
		// A null list makes no calls; null entries still call d with null, in order.
		if (salePagePromotionList != null) {
			salePagePromotionList.forEach { promotion ->
				listItemWriter.d(promotion?.marshaller())
			}
		}
	}
}
