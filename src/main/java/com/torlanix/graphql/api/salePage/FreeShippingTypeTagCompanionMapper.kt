package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts FreeShippingTypeTag's invoke to n, passing the reader through unchanged.
 */
class FreeShippingTypeTagCompanionMapper :
	n {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader)
}
