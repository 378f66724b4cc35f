package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps CyteRo's invoke as a function value for MainInfoCyteRoListItemReader.
 */
object MainInfoCyteRoReader : (ResponseReader) -> Android_salePage_extraQuery.CyteRo {
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.CyteRo.invoke(reader)
}
