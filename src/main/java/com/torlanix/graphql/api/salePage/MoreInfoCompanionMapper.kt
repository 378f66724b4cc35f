package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MoreInfo's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class MoreInfoCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.MoreInfo> {
	override fun map(responseReader: ResponseReader) =
		Android_salePage_extraQuery.MoreInfo.invoke(responseReader)
}
