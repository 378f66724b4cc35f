package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoCyteRoMarshaller : (List<Android_salePage_extraQuery.CyteRo?>?, u.a) -> kotlin
.Unit {
	override operator fun invoke(
		salePageCyteRoList: List<Android_salePage_extraQuery.CyteRo?>?,
		listItemWriter: u.a,
	) {
		// A null list makes no calls; null entries still call d with null, in order.
		if (salePageCyteRoList != null) {
			salePageCyteRoList.forEach { cyteRo ->
				listItemWriter.d(cyteRo?.marshaller())
			}
		}
	}
}
