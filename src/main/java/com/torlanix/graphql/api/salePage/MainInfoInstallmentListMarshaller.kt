package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoInstallmentListMarshaller :
	(List<Android_salePage_extraQuery.InstallmentList?>?, u.a) -> kotlin
	.Unit {
	override operator fun invoke(
		salePageInstallmentListList: List<Android_salePage_extraQuery.InstallmentList?>?,
		listItemWriter: u.a,
	) {
		// A null list makes no calls; null entries still call d with null, in list order.
		if (salePageInstallmentListList != null) {
			salePageInstallmentListList.forEach { installmentList ->
				listItemWriter.d(installmentList?.marshaller())
			}
		}
	}
}
