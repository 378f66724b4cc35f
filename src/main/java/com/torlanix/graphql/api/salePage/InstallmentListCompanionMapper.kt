package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts InstallmentList's invoke to n, passing the reader through unchanged.
 */
class InstallmentListCompanionMapper :
	n<Android_salePage_extraQuery.InstallmentList> {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.InstallmentList.invoke(responseReader)
}
