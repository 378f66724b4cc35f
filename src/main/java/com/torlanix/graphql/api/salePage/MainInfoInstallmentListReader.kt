package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one InstallmentList through its invoke; MainInfoInstallmentListItemReader gives this to
 * readObject for each list item.
 */
object MainInfoInstallmentListReader : (ResponseReader) -> Android_salePage_extraQuery.InstallmentList {
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.InstallmentList.invoke(reader)
}
