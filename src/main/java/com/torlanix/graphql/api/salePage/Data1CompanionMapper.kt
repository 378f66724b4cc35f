package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts Data1's invoke to n, passing the reader through unchanged.
 */
class Data1CompanionMapper :
	n {
	override fun map(responseReader: q) = Android_salePage_extraQuery.Data1.invoke(responseReader)
}
