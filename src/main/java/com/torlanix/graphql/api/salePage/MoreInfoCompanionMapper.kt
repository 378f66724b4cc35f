package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts MoreInfo's invoke to n, passing the reader through unchanged.
 */
class MoreInfoCompanionMapper :
	n {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.MoreInfo.invoke(responseReader)
}
