package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts LayoutTemplate's invoke to n, passing the reader through unchanged.
 */
class LayoutTemplateCompanionMapper :
	n<Android_salePage_extraQuery.LayoutTemplate> {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader)
}
