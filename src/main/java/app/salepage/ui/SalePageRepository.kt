/*
 * Loads sale page data over GraphQL and turns it into holder objects for the sale page screen.
 * Each query goes through the same chain: send the query, pass it through handleError, check the
 * response with a throwApiError handler, map the data, then attach a logger with doOnError.
 * fetchSalePage zips three queries into one SalePageDataHolder, fetchStaffBoardAndNununi zips two
 * optional queries into one SalePageExtraInfoDataHolder, and fetchBackInStockSkus returns a single
 * sku list query. GraphQL error lists become Exceptions through toSalePageException, where the
 * SalePageErrorType code picks the code handed to buildMessage.
 */
package app.salepage.ui

import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery
import com.torlanix.graphql.api.type.NununiInput
import com.torlanix.graphql.api.type.NununiSalePage
import com.torlanix.graphql.api.type.PageType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.data.model.cms.model.data.CmsStaffBoardItem
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.retrofit.TorlaNixApiClient
import app.announcement.base.config.AppConfig
import app.core.util.errorcode.ApiErrorMessages
import app.salepage.base.api.rx.handleError
import app.salepage.base.api.rx.throwApiError
import app.salepage.bff.model.salepage.BffSalePageHotList
import app.salepage.bff.model.salepage.BffSalePageMainInfo
import app.salepage.bff.model.salepage.BffSalePageRealTimeData
import app.salepage.bff.model.salepage.BffSalePageSubInfo
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

class SalePageRepository : SalePageDataSource {

    /**
     * The three query streams are built independently and only joined in zip, so no query waits on
     * another's data, but the result emits only once all three have produced an item.
     */
    override fun fetchSalePage(shopId: Int, salePageId: String): Flowable<SalePageDataHolder> {
        val queryStep1 = Android_salePageQuery(
                shopId, salePageId, source = SalePageSourceType.ANDROIDAPP
        )

        // doOnError sits after map, so the logger also sees errors thrown by the handler or the
        // mapper, and the error still travels on into the zip below.
        val step1Flowable: Flowable<Android_salePageQuery.Data> =
                TorlaNixApiClient.query(queryStep1)
                        .handleError()
                        .throwApiError(SalePageErrorHandler(this))
                        .map(SalePageDataMapper)
                        .doOnError(SalePageErrorLogger)

        // The extra query takes the same shop and sale page ids plus fixed string arguments and
        // AppConfig.salePageSource; its data feeds the owner info, sub info, hot list, layout
        // titles and review preview built below.
        val queryStep2 = Android_salePage_extraQuery(
                shopId,
                salePageId,
                SalePageSourceType.ANDROIDAPP,
                Input.optional("c"),
                "MobileHome",
                "SpItemAd",
                Input.optional("ShopCategory"),
                AppConfig.salePageSource
        )
        val mStep2Flowable: Flowable<Android_salePage_extraQuery.Data> =
                TorlaNixApiClient
                        .query(queryStep2)
                        .handleError()
                        .throwApiError(SalePageExtraErrorHandler(this))
                        .map(SalePageExtraDataMapper)
                        .doOnError(SalePageExtraErrorLogger)

        val queryStep3 = Android_salePage_realtime_infoQuery(
                shopId,
                salePageId,
                source = SalePageSourceType.ANDROIDAPP
        )

        // Unlike the first two streams, this one goes through TorlaNixApiClient.realtimeQuery; its
        // data supplies only the real-time flags and the stock quantity.
        val step3Flowable: Flowable<Android_salePage_realtime_infoQuery.Data> =
                TorlaNixApiClient.realtimeQuery(queryStep3)
                        .handleError()
                        .throwApiError(SalePageRealtimeErrorHandler(this))
                        .map(SalePageRealtimeDataMapper)
                        .doOnError(SalePageRealtimeErrorLogger)

        // Flowable.zip pairs the n-th item of each stream, so one holder is built per complete
        // triple, and an error from any of the three ends the combined stream with that error.
        return Flowable.zip(
                step1Flowable,
                mStep2Flowable,
                step3Flowable,
                Function3 { step1, step2, step3 ->
                    val mainInfo = step1.salePage?.mainInfo
                    val step2MainInfo = step2.salePage?.mainInfo

                    // Owner info is built only when both the main query and the extra query return
                    // mainInfo; if either is null the holder is still built, with null inside
                    // Data.
                    val salePageOwnerInfo =
                            if (mainInfo != null && step2MainInfo!= null) {
                                BffSalePageMainInfo(mainInfo, step2MainInfo)
                            } else {
                                null
                            }

                    val data = Data(
                            salePageOwnerInfo
                    )

                    // The v2 info gets its data by assignment after construction, not through the
                    // constructor.
                    val v2Info = SalePageV2Info()
                    v2Info.data = data

                    // Each field has a fallback for null parts of the responses. Layout titles
                    // skip null templates and templates without a title, and a missing list gives
                    // an empty ArrayList. Missing real-time data gives a default
                    // SalePageRealTimeData. stockQty reads the first non-null sellingQty entry, so
                    // entries [null, qty 5, qty 3] give 5, and an empty or missing list, or a null
                    // stockQty, gives 0. The review preview defaults to false, 0.0, 0 and an empty
                    // list, and each null review becomes one with empty strings and zero values.
                    SalePageDataHolder(
                            v2Info,
                            salePageAdditionalInfo = BffSalePageSubInfo(step2.salePage?.subInfo, step2MainInfo),
                            salePageHotList = BffSalePageHotList(step2.salePage?.hotList),
                            layoutTemplateDataList = step2.salePage?.layoutTemplate?.filterNotNull().orEmpty().let { templateList ->
                                ArrayList(templateList.mapNotNull { it.title })
                            },
                            salePageRealTimeData = step3.salePage?.realTimeData?.let { data ->
                                SalePageRealTimeData(
                                        isEnableSelectSKU = BffSalePageRealTimeData(data)
                                )
                            } ?: SalePageRealTimeData(),
                            stockQty = step3.salePage?.sellingQty?.filterNotNull().orEmpty().let { stockList ->
                                stockList.firstOrNull()?.stockQty ?: 0
                            },
                            salePageReviewPreview = SalePageReviewPreview(
                                    step2.salePage?.salePageReviewPreview?.isEnable ?: false,
                                    step2.salePage?.salePageReviewPreview?.averageStarLevel ?: 0.0,
                                    step2.salePage?.salePageReviewPreview?.totalReviewQty ?: 0,
                                    step2.salePage?.salePageReviewPreview?.reviews?.map { review ->
                                        SalePageReview(
                                                review?.userName ?: "", review?.dateTime?.toTimeMillis() ?: 0L,
                                                review?.starLevel?.toInt() ?: 0,
                                                review?.skuName ?: "", review?.content ?: "")
                                    } ?: listOf()
                            )
                    )
                }
        )
    }

    /**
     * A disabled part is replaced by Flowable.just with an empty value, so zip still gets one item
     * from each side and StaffBoardNununiCombiner always receives both arguments; when either side
     * is a just, at most one combined item is emitted.
     */
    override fun fetchStaffBoardAndNununi(shopId: Int, salePageId: String, isEnableStaffBoardItem: Boolean, isEnableNununi: Boolean): Flowable<SalePageExtraInfoDataHolder> {
        return Flowable.zip(
                if (isEnableStaffBoardItem) {
                    fetchStaffBoard(shopId, salePageId)
                } else {
                    Flowable.just(listOf())
                },
                if (isEnableNununi) {
                    fetchNununi(shopId, salePageId)
                } else {
                    Flowable.just(SalePageNununiData(listOf(), listOf()))
                },
                StaffBoardNununiCombiner
        )
    }

    /**
     * The shop id comes from AppConfig.AppSession, not from a parameter. The handler throws the
     * converted errors whenever the response has no sku list, whatever else came back; a present
     * sku list passes on to BackInStockSkuMapper.
     */
    override fun fetchBackInStockSkus(memberCode: String, salePageId: String): Flowable<List<Android_getBackInStockQuery.SkuList>> {
        return TorlaNixApiClient.realtimeQuery(
                Android_getBackInStockQuery(AppConfig.AppSession.getShopId(), memberCode, salePageId)
        )
                .handleError()
                .throwApiError { errors, data ->
                    val skuList = data?.backInStock?.subscribedSku?.skuList
                    if (skuList == null) {
                        throw errors.toSalePageException()
                    }
                }
                .map(BackInStockSkuMapper)
                .doOnError(BackInStockErrorLogger)
    }

    /**
     * Only the first error decides the result: its code attribute is matched against
     * SalePageErrorType names and turned into a message code. For FETCH_API_ERROR the message is
     * also searched, case-sensitively, for "timeout", so "read timeout" gives "03" while "Timeout"
     * gives "04". Any code not listed falls to "99".
     */
    fun List<Error>.toSalePageException(): Exception {
        val code = this[0].customAttributes["code"] as String?
        val message = this[0].message
        return when (code) {
            null -> {
                // A missing code gives the "99" message built by buildMessage.
                Exception(buildMessage("99"))
            }
            SalePageErrorType.SALEPAGE_MAIN_INFO_ERROR.name -> {
                Exception(buildMessage("01"))
            }
            SalePageErrorType.SALEPAGE_SUB_INFO_ERROR.name -> {
                Exception(buildMessage("02"))
            }
            SalePageErrorType.SALEPAGE_MAIN_NOT_ON_SALE.name -> {
                Exception(buildMessage("05"))
            }
            SalePageErrorType.FETCH_API_ERROR.name -> {
                if (message.contains("timeout")) {
                    Exception(buildMessage("03"))
                } else {
                    Exception(buildMessage("04"))
                }
            }
            SalePageErrorType.CACHE_ERROR.name -> {
                Exception(buildMessage("98"))
            }
            else -> {
                Exception(buildMessage("99"))
            }
        }
    }

    /**
     * Every message built here uses ErrorSource.BFF, the fixed "001" and ErrorPage.SalePage, so
     * only the passed code differs between sale page errors.
     */
    fun buildMessage(code: String): String{
        return ApiErrorMessages.buildMessage(
            ApiErrorMessages.ErrorSource.BFF,
            "001",
            code,
            ApiErrorMessages.ErrorPage.SalePage,
        )
    }

    /**
     * These function objects keep no state and are shared by every call that uses them.
     */
    companion object {

        object StaffBoardNununiCombiner : BiFunction<List<CmsStaffBoardItem>, SalePageNununiData, SalePageExtraInfoDataHolder> {
            override fun apply(staffBoardInfoList: List<CmsStaffBoardItem>, nununiInfo: SalePageNununiData): SalePageExtraInfoDataHolder {
                return SalePageExtraInfoDataHolder(staffBoardInfoList, nununiInfo)
            }
        }

        /**
         * Returns an empty list when any level of the back-in-stock path is null.
         */
        object BackInStockSkuMapper : io.reactivex.functions.Function<Android_getBackInStockQuery.Data, List<Android_getBackInStockQuery.SkuList>> {
            override fun apply(datum: Android_getBackInStockQuery.Data): List<Android_getBackInStockQuery.SkuList> {
                return datum.backInStock?.subscribedSku?.skuList ?: emptyList()
            }
        }

        object BackInStockErrorLogger : Consumer<Throwable> {
            private const val QUERY_BACK_IN_STOCK = "bff/queryBackInStock"
            override fun accept(throwable: Throwable) {
                // the message is composed but not reported anywhere
                val message = "$QUERY_BACK_IN_STOCK error: $throwable"
            }
        }
    }

    /**
     * Requests the shop's staff boards with a work filter on this sale page id.
     * StaffBoardErrorHandler does nothing with response errors, and StaffBoardItemMapper returns
     * an empty list when boards are missing, so a response without boards still yields a list.
     */
    private fun fetchStaffBoard(shopId: Int, salepageId: String): Flowable<List<CmsStaffBoardItem>> {
        return TorlaNixApiClient.query(
                Android_getStaffBoardListQuery(
                        shopId = shopId,
                        paging = Input.optional(PagingInput(Input.absent(), 0)),
                        moduleFilter = Input.optional(PagingInput(Input.optional(15), 0)),
                        workFilter = Input.optional(
                                listOf(
                                        WorkFilterInput(
                                                key = "salePageId",
                                                value = listOf(salepageId),
                                                type = WorkFilterType.SINGLE
                                        )
                                )
                        )
                )
        )
                .handleError()
                .throwApiError(StaffBoardErrorHandler)
                .map(StaffBoardItemMapper(this))
                .doOnError(StaffBoardErrorLogger)
    }

    /**
     * Asks for nununi data of the sale page page type with isRecommend set. NununiErrorHandler
     * ignores response errors and NununiInfoMapper replaces a missing nununiInfo with an empty
     * one, so a partial response still yields a SalePageNununiData.
     */
    private fun fetchNununi(shopId: Int, salepageId: String): Flowable<SalePageNununiData> {
        return TorlaNixApiClient.query(
                Android_nununiDataQuery(
                        shopId = shopId,
                        input = NununiInput(
                                pageType = PageType.SALEPAGETYPE,
                                salepage = Input.optional(
                                        NununiSalePage(
                                                id = Input.optional(salepageId)
                                        )
                                )
                        ),
                        isRecommend = true,
                )
        )
                .handleError()
                .throwApiError(NununiErrorHandler)
                .map(NununiInfoMapper)
                .doOnError(NununiErrorLogger)
    }

    /**
     * toSalePageException compares the error's code attribute with these constant names, so
     * renaming a constant changes which message code that error gets.
     */
    enum class SalePageErrorType {
        SALEPAGE_MAIN_INFO_ERROR,
        SALEPAGE_SUB_INFO_ERROR,
        SALEPAGE_MAIN_NOT_ON_SALE,
        FETCH_API_ERROR,
        CACHE_ERROR,
    }

}
