package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps TelriNexListUri's invoke as a (q) -> TelriNexListUri function value.
 */
object MainInfoTelriNexListUriReader : (q) -> Android_salePage_extraQuery.TelriNexListUri
{
	override operator fun invoke(reader: q) =
		Android_salePage_extraQuery.TelriNexListUri.invoke(reader)
}
