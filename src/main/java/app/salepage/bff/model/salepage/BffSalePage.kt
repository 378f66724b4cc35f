package app.salepage.bff.model.salepage

import app.store.data.remote.salepage.SalePageAdditionalInfo
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import app.store.data.remote.salepage.SalePageHotList
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

/** The sale page's main info as the BFF gives it: step 1's half (title, price, SKUs, ...) and step 2's (promotions, coupons, tags, ...). */
class BffSalePageMainInfo(
    val mainInfo: Android_salePageQuery.MainInfo,
    val extraMainInfo: Android_salePage_extraQuery.MainInfo
)

/** Step 2's sub info (and its main info's spec rows) as the page's additional info; what the BFF leaves out is empty. */
fun BffSalePageSubInfo(subInfo: Android_salePage_extraQuery.SubInfo?, mainInfo: Android_salePage_extraQuery.MainInfo? = null) = SalePageAdditionalInfo(
    SalePageAdditionalInfo.MoreInfo(subInfo?.moreInfo?.content.orEmpty(), subInfo?.moreInfo?.video?.url),
    mainInfo?.notKeyPropertyList.orEmpty().filterNotNull().map { NotKeyProperty(it.name, it.value) }
)

/** Step 2's hot list, its missing items dropped. */
fun BffSalePageHotList(hotList: Android_salePage_extraQuery.HotList?) = SalePageHotList(hotList?.data?.filterNotNull().orEmpty())

/** Whether a SKU may be chosen now (step 3); unknown counts as no. */
fun BffSalePageRealTimeData(data: Android_salePage_realtime_infoQuery.RealTimeData) = data.isEnableSelectSKU ?: false
