package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object HotListMarshaller : (List<Android_salePage_extraQuery.Data1?>?, u.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(
		hotListData1List: List<Android_salePage_extraQuery.Data1?>?,
		listItemWriter: u.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null.
		if (hotListData1List != null) {
			hotListData1List.forEach { hotListData1 ->
				listItemWriter.writeObject(hotListData1?.marshaller())
			}
		}
	}
}
