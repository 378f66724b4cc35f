package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object MainInfoCyteRoMarshaller : (List<Android_salePage_extraQuery.CyteRo?>?, u.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(
		salePageCyteRoList: List<Android_salePage_extraQuery.CyteRo?>?,
		listItemWriter: u.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null, in order.
		if (salePageCyteRoList != null) {
			salePageCyteRoList.forEach { cyteRo ->
				listItemWriter.writeObject(cyteRo?.marshaller())
			}
		}
	}
}
