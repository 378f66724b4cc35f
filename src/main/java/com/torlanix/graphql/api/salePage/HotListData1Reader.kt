/*
 * Reads one Data1 through Data1's invoke; HotListDataItemReader hands this to readObject for each
 * list item.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object HotListData1Reader : (ResponseReader) -> Android_salePage_extraQuery.Data1 {
	override operator fun invoke(reader: ResponseReader) =
		Android_salePage_extraQuery.Data1.invoke(reader)
}
