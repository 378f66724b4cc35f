package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_nununiDataQuery

/** A sale page's Nununi tabs and recommended products (productList: their cards; the query asks for none). */
data class SalePageNununiData(val tabList: List<Android_nununiDataQuery.Tag?>, val recommendProductList: List<Android_nununiDataQuery.Tag?>, val productList: List<SalePageShort> = emptyList()) {
    constructor(nununiInfo: Android_nununiDataQuery.NununiInfo) :
        this(nununiInfo.tabList.orEmpty(), nununiInfo.productInfo?.recommendProductList.orEmpty())
}
