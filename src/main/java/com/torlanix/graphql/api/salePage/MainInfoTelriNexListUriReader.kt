package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps TelriNexListUri's invoke as a (ResponseReader) -> TelriNexListUri function value.
 */
object MainInfoTelriNexListUriReader : (ResponseReader) -> Android_salePage_extraQuery.TelriNexListUri
{
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.TelriNexListUri.invoke(reader)
}
