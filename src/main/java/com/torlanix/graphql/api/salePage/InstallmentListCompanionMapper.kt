package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts InstallmentList's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class InstallmentListCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.InstallmentList> {
	override fun map(responseReader: ResponseReader) =
		Android_salePage_extraQuery.InstallmentList.invoke(responseReader)
}
