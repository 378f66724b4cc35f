package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Data1's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class Data1CompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.Data1> {
	override fun map(responseReader: ResponseReader) = Android_salePage_extraQuery.Data1.invoke(responseReader)
}
