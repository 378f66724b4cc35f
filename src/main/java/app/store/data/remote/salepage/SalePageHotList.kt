package app.store.data.remote.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/** The shop's hot sale pages shown under a product. */
data class SalePageHotList(val data: List<Android_salePage_extraQuery.Data1>)
