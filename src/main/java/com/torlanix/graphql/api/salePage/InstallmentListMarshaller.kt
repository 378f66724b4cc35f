package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object InstallmentListMarshaller : (List<String?>?, u.a) -> kotlin
.Unit {
	override operator fun invoke(installmentListBankListList: List<String?>?, listItemWriter: u.a) {
		// A null list makes no calls; null strings still reach a, in order.
		if (installmentListBankListList != null) {
			installmentListBankListList.forEach { installmentListBankList ->
				listItemWriter.a(installmentListBankList)
			}
		}
	}
}
