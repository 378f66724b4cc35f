package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object MainInfoInstallmentListItemReader : (q.a) ->
Android_salePage_extraQuery.InstallmentList {
	/**
	 * Hands MainInfoInstallmentListReader to b and returns its result as the item.
	 */
	override operator fun invoke(reader: q.a) = reader.b(MainInfoInstallmentListReader)
}
