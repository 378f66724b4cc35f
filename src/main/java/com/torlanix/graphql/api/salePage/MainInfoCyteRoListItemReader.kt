package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

object MainInfoCyteRoListItemReader : (q.ListItemReader) -> Android_salePage_extraQuery.CyteRo {
	/**
	 * Hands MainInfoCyteRoReader to readObject and returns its result as the item.
	 */
	override operator fun invoke(reader: q.ListItemReader) = reader.readObject(MainInfoCyteRoReader)
}
