package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps CyteRo's invoke as a function value for MainInfoCyteRoListItemReader.
 */
object MainInfoCyteRoReader : (q) -> Android_salePage_extraQuery.CyteRo {
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.CyteRo.invoke(reader)
}
