package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object InstallmentListMarshaller : (List<String?>?, ResponseWriter.ListItemWriter) -> kotlin
.Unit {
	override operator fun invoke(installmentListBankListList: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
		// A null list makes no calls; null strings still reach writeString, in order.
		if (installmentListBankListList != null) {
			installmentListBankListList.forEach { installmentListBankList ->
				listItemWriter.writeString(installmentListBankList)
			}
		}
	}
}
