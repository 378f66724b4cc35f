package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MainInfo's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class MainInfoCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.MainInfo> {
	override fun map(responseReader: ResponseReader) =
		Android_salePage_extraQuery.MainInfo.invoke(responseReader)
}
