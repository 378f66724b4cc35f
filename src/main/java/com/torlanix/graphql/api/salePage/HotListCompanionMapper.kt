package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adapts HotList's invoke to n, passing the reader through unchanged.
 */
class HotListCompanionMapper :
	n {
	override fun map(responseReader: q) = Android_salePage_extraQuery.HotList.invoke(responseReader)
}
