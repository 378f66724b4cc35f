package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts LayoutTemplate's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class LayoutTemplateCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.LayoutTemplate> {
	override fun map(responseReader: ResponseReader) =
		Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader)
}
