package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Data's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class DataCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.Data> {
	override fun map(responseReader: ResponseReader) = Android_salePage_extraQuery.Data.invoke(responseReader)
}
