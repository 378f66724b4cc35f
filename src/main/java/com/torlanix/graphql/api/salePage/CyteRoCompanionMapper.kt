package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts CyteRo's invoke to n, passing the reader through unchanged.
 */
class CyteRoCompanionMapper :
	n<Android_salePage_extraQuery.CyteRo> {
	override fun map(responseReader: q) = Android_salePage_extraQuery.CyteRo.invoke(responseReader)
}
