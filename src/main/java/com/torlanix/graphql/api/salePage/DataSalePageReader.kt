package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Wraps SalePage's invoke as a (q) -> SalePage function value.
 */
object DataSalePageReader : (q) -> Android_salePage_extraQuery.SalePage {
	override operator fun invoke(reader: q) = Android_salePage_extraQuery.SalePage.invoke(reader)
}
