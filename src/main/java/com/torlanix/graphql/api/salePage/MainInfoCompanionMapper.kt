package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts MainInfo's invoke to n, passing the reader through unchanged.
 */
class MainInfoCompanionMapper :
	n {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.MainInfo.invoke(responseReader)
}
