package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps FreeShippingTypeTag's invoke as a (q) -> FreeShippingTypeTag function value.
 */
object MainInfoFreeShippingTypeTagReader :
	(q) -> Android_salePage_extraQuery.FreeShippingTypeTag {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(reader)
}
