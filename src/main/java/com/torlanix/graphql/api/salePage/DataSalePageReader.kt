package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SalePage's invoke as a (ResponseReader) -> SalePage function value.
 */
object DataSalePageReader : (ResponseReader) -> Android_salePage_extraQuery.SalePage {
	override operator fun invoke(reader: ResponseReader) = Android_salePage_extraQuery.SalePage.invoke(reader)
}
