package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

/**
 * Wraps FreeShippingTypeTag's invoke as a (q) -> FreeShippingTypeTag function value.
 */
object MainInfoFreeShippingTypeTagReader :
	(q) -> Android_salePage_extraQuery.FreeShippingTypeTag {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(reader)
}
