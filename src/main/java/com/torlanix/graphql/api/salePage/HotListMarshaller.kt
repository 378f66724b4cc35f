package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object HotListMarshaller : (List<Android_salePage_extraQuery.Data1?>?, ResponseWriter.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(
		hotListData1List: List<Android_salePage_extraQuery.Data1?>?,
		listItemWriter: ResponseWriter.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null.
		if (hotListData1List != null) {
			hotListData1List.forEach { hotListData1 ->
				listItemWriter.writeObject(hotListData1?.marshaller())
			}
		}
	}
}
