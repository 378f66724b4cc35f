package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoInstallmentListMarshaller :
	(List<Android_salePage_extraQuery.InstallmentList?>?, ResponseWriter.ListItemWriter) -> kotlin
	.Unit {
	override operator fun invoke(
		salePageInstallmentListList: List<Android_salePage_extraQuery.InstallmentList?>?,
		listItemWriter: ResponseWriter.ListItemWriter,
	) {
		// A null list makes no calls; null entries still call writeObject with null, in list order.
		if (salePageInstallmentListList != null) {
			salePageInstallmentListList.forEach { installmentList ->
				listItemWriter.writeObject(installmentList?.marshaller())
			}
		}
	}
}
