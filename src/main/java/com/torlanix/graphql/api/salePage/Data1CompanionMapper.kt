package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts Data1's invoke to n, passing the reader through unchanged.
 */
class Data1CompanionMapper :
	n<Android_salePage_extraQuery.Data1> {
	override fun map(responseReader: q) = Android_salePage_extraQuery.Data1.invoke(responseReader)
}
