/*
 * Maps the nununi query data to SalePageNununiData for the map step of fetchNununi, keeping
 * nununiInfo whenever the response has one.
 */
package app.salepage.ui

import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.graphql.api.Android_nununiDataQuery
import io.reactivex.functions.Function

object NununiInfoMapper : Function<Android_nununiDataQuery.Data, SalePageNununiData> {
    override fun apply(datum: Android_nununiDataQuery.Data): SalePageNununiData {
        // A missing nununiInfo is replaced by one with no tabs, no recommended products and a null
        // add-to-cart button info.
        return SalePageNununiData(
                nununiInfo = datum.nununiInfo
                        ?: Android_nununiDataQuery.NununiInfo(
                                tabList = emptyList(),
                                productInfo = Android_nununiDataQuery.ProductInfo(
                                        recommendProductList = emptyList(),
                                        addToCartButtonInfo = null,
                                ),
                        )
        )
    }
}
