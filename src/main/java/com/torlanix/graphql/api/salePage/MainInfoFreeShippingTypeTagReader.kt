package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps FreeShippingTypeTag's invoke as a (ResponseReader) -> FreeShippingTypeTag function value.
 */
object MainInfoFreeShippingTypeTagReader :
	(ResponseReader) -> Android_salePage_extraQuery.FreeShippingTypeTag {
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.FreeShippingTypeTag.invoke(reader)
}
