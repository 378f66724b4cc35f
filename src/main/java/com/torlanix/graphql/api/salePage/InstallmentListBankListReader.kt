package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object InstallmentListBankListReader : (q.a) -> String {
	/**
	 * Each bank list item is taken as the item's readString result.
	 */
	override operator fun invoke(reader: q.a) = reader.readString()
}
