package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts FreeShippingTypeTag's invoke to n, passing the reader through unchanged.
 */
class FreeShippingTypeTagCompanionMapper :
	n<Android_salePage_extraQuery.FreeShippingTypeTag> {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader)
}
