package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts MainInfo's invoke to n, passing the reader through unchanged.
 */
class MainInfoCompanionMapper :
	n<Android_salePage_extraQuery.MainInfo> {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.MainInfo.invoke(responseReader)
}
