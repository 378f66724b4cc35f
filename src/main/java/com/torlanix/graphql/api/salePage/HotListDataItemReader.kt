package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object HotListDataItemReader : (q.a) -> Android_salePage_extraQuery.Data1 {
	/**
	 * Hands HotListData1Reader to b and returns its result as the item.
	 */
	override operator fun invoke(reader: q.a) = reader.b(HotListData1Reader)
}
