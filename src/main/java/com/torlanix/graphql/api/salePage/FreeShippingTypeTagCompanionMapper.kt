package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts FreeShippingTypeTag's invoke to ResponseFieldMapper, passing the reader through unchanged.
 */
class FreeShippingTypeTagCompanionMapper :
	ResponseFieldMapper<Android_salePage_extraQuery.FreeShippingTypeTag> {
	override fun map(responseReader: ResponseReader) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader)
}
