package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object HotListMarshaller : (List<Android_salePage_extraQuery.Data1?>?, u.a) -> kotlin
.Unit {
	override operator fun invoke(
		hotListData1List: List<Android_salePage_extraQuery.Data1?>?,
		listItemWriter: u.a,
	) {
		// A null list makes no calls; null entries still call d with null.
		if (hotListData1List != null) {
			hotListData1List.forEach { hotListData1 ->
				listItemWriter.d(hotListData1?.marshaller())
			}
		}
	}
}
