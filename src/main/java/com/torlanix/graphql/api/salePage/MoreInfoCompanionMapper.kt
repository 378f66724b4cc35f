package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts MoreInfo's invoke to n, passing the reader through unchanged.
 */
class MoreInfoCompanionMapper :
	n<Android_salePage_extraQuery.MoreInfo> {
	override fun map(responseReader: q) =
		Android_salePage_extraQuery.MoreInfo.invoke(responseReader)
}
