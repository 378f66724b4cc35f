package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts HotList's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class HotListCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.HotList> {
	override fun map(responseReader: ResponseReader) = Android_salePage_extraQuery.HotList.invoke(responseReader)
}
