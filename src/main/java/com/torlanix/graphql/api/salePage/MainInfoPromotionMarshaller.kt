package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoPromotionMarshaller :
	(List<Android_salePage_extraQuery.Promotion?>?, ResponseWriter.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(
		salePagePromotionList: List<Android_salePage_extraQuery.Promotion?>?,
		listItemWriter: ResponseWriter.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null, in order.
		if (salePagePromotionList != null) {
			salePagePromotionList.forEach { promotion ->
				listItemWriter.writeObject(promotion?.marshaller())
			}
		}
	}
}
