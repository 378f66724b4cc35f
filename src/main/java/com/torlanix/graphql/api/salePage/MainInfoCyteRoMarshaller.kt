package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoCyteRoMarshaller : (List<Android_salePage_extraQuery.CyteRo?>?, ResponseWriter.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(
		salePageCyteRoList: List<Android_salePage_extraQuery.CyteRo?>?,
		listItemWriter: ResponseWriter.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null, in order.
		if (salePageCyteRoList != null) {
			salePageCyteRoList.forEach { cyteRo ->
				listItemWriter.writeObject(cyteRo?.marshaller())
			}
		}
	}
}
