package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

/**
 * Wraps CyteRo's invoke as a function value for MainInfoCyteRoListItemReader.
 */
object MainInfoCyteRoReader : (q) -> Android_salePage_extraQuery.CyteRo {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.CyteRo.invoke(reader)
}
