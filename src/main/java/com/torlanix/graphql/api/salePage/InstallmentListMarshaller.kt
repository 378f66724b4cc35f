package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object InstallmentListMarshaller : (List<String?>?, u.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(installmentListBankListList: List<String?>?, listItemWriter: u.ListItemWriter) {
		// A null list makes no calls; null strings still reach writeString, in order.
		if (installmentListBankListList != null) {
			installmentListBankListList.forEach { installmentListBankList ->
				listItemWriter.writeString(installmentListBankList)
			}
		}
	}
}
