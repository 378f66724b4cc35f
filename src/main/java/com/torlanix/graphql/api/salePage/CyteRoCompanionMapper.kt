package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts CyteRo's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class CyteRoCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.CyteRo> {
	override fun map(responseReader: ResponseReader) = Android_salePage_extraQuery.CyteRo.invoke(responseReader)
}
