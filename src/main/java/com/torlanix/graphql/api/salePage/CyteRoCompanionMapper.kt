package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts CyteRo's invoke to n, passing the reader through unchanged.
 */
class CyteRoCompanionMapper :
	n {
	override fun map(responseReader: q) = Android_salePage_extraQuery.CyteRo.invoke(responseReader)
}
