package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts HotList's invoke to n, passing the reader through unchanged.
 */
class HotListCompanionMapper :
	n<Android_salePage_extraQuery.HotList> {
	override fun map(responseReader: q) = Android_salePage_extraQuery.HotList.invoke(responseReader)
}
