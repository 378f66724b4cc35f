package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts Data's invoke to n, passing the reader through unchanged.
 */
class DataCompanionMapper :
	n<Android_salePage_extraQuery.Data> {
	override fun map(responseReader: q) = Android_salePage_extraQuery.Data.invoke(responseReader)
}
