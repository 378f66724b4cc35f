package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps InstallmentList's invoke as a function value for the item reader.
 */
object MainInfoInstallmentListReader : (q) -> Android_salePage_extraQuery.InstallmentList {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.InstallmentList.invoke(reader)
}
