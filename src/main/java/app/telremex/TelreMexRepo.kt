/*
 * Loads a shop category's sale-page listing, product tags, promotions, tag lists and pay/shipping
 * filters through Apollo GraphQL, and maps the responses into app models. Most methods build a
 * query from the shop id and TelreMexParams, and choose a persisted-query client or a regular
 * client from BffConfig. The query runs on Dispatchers.IO, and the response flow passes through
 * catchException and body before a map step builds the result. initTelreMexData returns the first
 * page, and loadMoreTelreMex returns later pages of cards. loadMoreProductTags is a suspending
 * one-shot call that caches its result in the class's two fields.
 */
package app.telremex

import app.bff.BffConfig
import app.bff.model.layout.BffLayoutTemplate
import app.bff.model.promotion.ProductCard
import app.bff.model.salepage.PageInfoResponse
import app.bff.model.salepage.ProductCardAttribute
import app.bff.model.salepage.ProductCardItem
import app.bff.model.scalar.BffDateTime
import app.core.bff.BffApolloClients
import app.core.base.config.provider.ApplicationProvider
import app.settings.locale.LocaleSettings
import app.core.util.currency.getCurrentCurrencyRate
import app.core.util.currency.isDefaultCurrency
import app.core.util.flow.body
import app.core.util.flow.catchException
import app.producttag.ProductTagGroup
import app.producttag.ProductTagGroups
import app.producttag.TagKey
import app.search.filter.FilterOption
import app.search.filter.PayAndShippingType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.NununiCategory
import com.torlanix.graphql.api.type.NununiInput
import com.torlanix.graphql.api.type.PageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds mutable state in productTagGroups and loaded. Inside this class only loadMoreProductTags
 * writes them, so one instance keeps one cached tag result.
 */
class TelreMexRepo {

    /**
     * Cache of the tag groups from the first loadMoreProductTags call that got data. The local val
     * of the same name in initTelreMexData shadows this field and never updates it.
     */
    var productTagGroups: List<ProductTagGroup> = emptyList()

    /**
     * Becomes true once loadMoreProductTags receives non-null data. No method here sets it back to
     * false, so later calls return the cached list even if shopId or the filters have changed.
     */
    var loaded = false

    /**
     * Builds the init sale-page query for 40 items from startIndex and emits one TelreMexData per
     * response data object. That object carries layout templates, paging info, card display
     * attributes, tag groups, the price range and the shop-attribute flag.
     */
    fun initTelreMexData(
        shopId: Int,
        startIndex: Int,
        telreMexParams: TelreMexParams,
    ): Flow<TelreMexData> {

        // The sort is an empty string when orderBy or its orderType is null, so a value is always
        // sent.
        val sort = telreMexParams.orderBy?.orderType.orEmpty()
        val shopCategoryId = telreMexParams.categoryId
        // The category id is sent twice: as shopCategoryId and, in string form, as category.
        val category = shopCategoryId.toString()
        val locationId = telreMexParams.locationId

        // Each selected item tag becomes an ItemTagFilter with key and value. The price bounds are
        // strings converted by convertToCurrentCurrency, so in a non-default currency they are
        // divided by the current rate before sending. isContract is false here and true in
        // loadMoreProductTags, which otherwise sends the same query.
        val query = Android_getSalePageInitQuery(
            shopId = shopId,
            shopCategoryId = telreMexParams.categoryId,
            sort = Input.fromNullable(sort),
            curatorable = Input.fromNullable(telreMexParams.isCuratorable),
            start = startIndex,
            numItems = 40,
            category = Input.fromNullable(category),
            locationId = Input.fromNullable(locationId),
            brandIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.brandIds.toList()),
            itemTagsWithFilting = Input.fromNullable(telreMexParams.filterOption.selectedItemTags.map {
                ItemTagFilter(
                    key = Input.fromNullable(it.key),
                    value = Input.fromNullable(it.value),
                )
            }),
            isContract = Input.fromNullable(false),
            upperPrice = Input.fromNullable(
                telreMexParams.filterOption.maxPrice
                    .convertToCurrentCurrency()
            ),
            lowerPrice = Input.fromNullable(
                telreMexParams.filterOption.minPrice
                    .convertToCurrentCurrency()
            ),
            shippingIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.shippingIds.toList()),
        )

        // Persisted queries go through their own CDN client when enabled
        val responseFlow = if (BffConfig.isPersistedQueryEnabled) {
            // flowOn moves the query execution upstream onto Dispatchers.IO. buffer lets it
            // produce results without waiting for the collector.
            BffApolloClients.bffPersistedQueryCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        } else {
            BffApolloClients.bffCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        }

        // Only data that comes out of catchException and body reaches the map below. Each such
        // object yields one TelreMexData.
        return responseFlow
            .catchException()
            .body()
            .map { data: Android_getSalePageInitQuery.Data ->

                val layoutTemplate = data.layoutTemplate
                val shopCategory = data.shopCategory

                // A null template list gives an empty list, and null entries are dropped. Each
                // fragment is wrapped first in BffLayoutTemplate and then in LayoutTemplateData.
                val layoutTemplateList = if (layoutTemplate != null) {
                    layoutTemplate.filterNotNull().map { template ->
                        BffLayoutTemplate(template.fragments.layoutTemplateData)
                    }.map { bffLayoutTemplate ->
                        LayoutTemplateData(bffLayoutTemplate)
                    }
                } else {
                    emptyList()
                }

                // This is null whenever any link in the shopCategory chain is null, and it is then
                // passed on as null.
                val pageInfoResponse =
                    shopCategory?.telreMex?.fragments?.telreMexResponse?.let {
                        PageInfoResponse(it)
                    }

                // A missing range turns into min and max of 0.0 further down. BigDecimal(Double)
                // keeps the exact binary value, so a min of 0.1 becomes
                // 0.1000000000000000055511151231257827021181583404541015625 and not 0.1.
                val priceRange =
                    shopCategory?.telreMex?.fragments?.telreMexResponse?.priceRange
                val tags = shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag
                val categoryFilter = shopCategory?.categoryMetaData?.categoryFilter
                // The shop attribute defaults to on when the category filter or its flag is
                // missing, while group show-more defaults to off.
                val shopAttributeIsOn = categoryFilter?.isEnableShopAttribute ?: true
                val tagGroupShowMore = tags?.isGroupShowMore ?: false
                // Each tag group keeps its display name, id and key show-more flag, and its keys
                // map to TagKey in order. Missing tags give an empty group list.
                val productTagGroups = tags?.groups?.map { tagGroupList ->
                    ProductTagGroup(
                        groupDisplayName = tagGroupList.groupDisplayName,
                        groupId = tagGroupList.groupId,
                        keyShowMore = tagGroupList.isKeyShowMore,
                        keys = tagGroupList.keys.map { tagList ->
                            TagKey(
                                keyDisplayName = tagList.keyDisplayName,
                                keyId = tagList.keyId,
                            )
                        },
                    )
                } ?: emptyList()
                val productTagGroupsResult = ProductTagGroups(
                    isShowMore = tagGroupShowMore,
                    groups = productTagGroups,
                )

                // When productCardAttribute is missing, fav and cart buttons default to visible
                // with a 1:1 image ratio, and a null ratio alone also falls back to 1:1. The last
                // four arguments are positional: tag groups, min price, max price, shop-attribute
                // flag.
                TelreMexData(
                    layoutTemplateList = layoutTemplateList,
                    pageInfoResponse = pageInfoResponse,
                    productCardAttribute = shopCategory?.productCardAttribute?.let { shopCategory ->
                        ProductCardAttribute(
                            isFavButtonVisible = shopCategory.isFavButtonVisible,
                            isShoppingCartButtonVisible = shopCategory.isShoppingCartButtonVisible,
                            imgRatio = shopCategory.imgRatio ?: "1:1",
                        )
                    } ?: ProductCardAttribute(
                        isFavButtonVisible = true,
                        isShoppingCartButtonVisible = true,
                        imgRatio = "1:1",
                    ),
                    productTagGroupsResult,
                    BigDecimal(priceRange?.min ?: 0.0),
                    BigDecimal(priceRange?.max ?: 0.0),
                    shopAttributeIsOn,
                )
            }
    }

    /**
     * Suspends and returns tag groups, calling the network only while loaded is false. It uses
     * bffClient, not a CDN client, and awaits a single response. It has no catch, so a failed call
     * throws to the caller.
     */
    suspend fun loadMoreProductTags(
        shopId: Int,
        nextStart: Int,
        telreMexParams: TelreMexParams,
    ): List<ProductTagGroup> {

        if (loaded) {
            return productTagGroups
        }

        val sort = telreMexParams.orderBy?.orderType.orEmpty()
        val shopCategoryId = telreMexParams.categoryId
        val category = shopCategoryId.toString()
        val locationId = telreMexParams.locationId

        val query = Android_getSalePageInitQuery(
            shopId = shopId,
            shopCategoryId = telreMexParams.categoryId,
            sort = Input.fromNullable(sort),
            curatorable = Input.fromNullable(telreMexParams.isCuratorable),
            start = nextStart,
            numItems = 40,
            category = Input.fromNullable(category),
            locationId = Input.fromNullable(locationId),
            brandIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.brandIds.toList()),
            itemTagsWithFilting = Input.fromNullable(telreMexParams.filterOption.selectedItemTags.map {
                ItemTagFilter(
                    key = Input.fromNullable(it.key),
                    value = Input.fromNullable(it.value),
                )
            }),
            isContract = Input.fromNullable(true),
            upperPrice = Input.fromNullable(
                telreMexParams.filterOption.maxPrice
                    .convertToCurrentCurrency()
            ),
            lowerPrice = Input.fromNullable(
                telreMexParams.filterOption.minPrice
                    .convertToCurrentCurrency()
            ),
            shippingIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.shippingIds.toList()),
        )

        // await suspends on Dispatchers.IO until the single response arrives.
        val response = withContext(Dispatchers.IO) {
            BffApolloClients.bffClient.query(query).await()
        }

        // Fails only when the response carries neither errors nor data
        if (response.errors.isNullOrEmpty() && response.data == null) {
            // The thrown exception has no message, so callers can tell this case only by the
            // exception type.
            throw RuntimeException()
        }

        val result = response.data

        // Any non-null data sets loaded and caches the groups, even an empty list when tags are
        // absent, so a tagless answer is never re-queried. Data that is null but comes with errors
        // returns an empty list and leaves loaded false, so the next call queries again.
        return if (result != null) {
            loaded = true

            val tags = result.shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag
            val productTagGroups = tags?.groups?.map { tagGroupList ->
                ProductTagGroup(
                    groupDisplayName = tagGroupList.groupDisplayName,
                    groupId = tagGroupList.groupId,
                    keyShowMore = tagGroupList.isKeyShowMore,
                    keys = tagGroupList.keys.map { tagList ->
                        TagKey(
                            keyDisplayName = tagList.keyDisplayName,
                            keyId = tagList.keyId,
                        )
                    },
                )
            } ?: emptyList()
            // Stores the list that is also returned, so later calls get the same groups.
            this.productTagGroups = productTagGroups
            productTagGroups
        } else emptyList()
    }

    /**
     * Fetches one further page of 40 product cards from startIndex with the paging query. Unlike
     * the init query, this one sends no category string.
     */
    fun loadMoreTelreMex(
        shopId: Int,
        startIndex: Int,
        telreMexParams: TelreMexParams,
    ): Flow<List<ProductCardItem>> {

        val sort = telreMexParams.orderBy?.orderType.orEmpty()
        val locationId = telreMexParams.locationId

        val query = Android_getSalePagePagingQuery(
            shopId = shopId,
            shopCategoryId = telreMexParams.categoryId,
            sort = Input.fromNullable(sort),
            curatorable = Input.fromNullable(telreMexParams.isCuratorable),
            start = startIndex,
            numItems = 40,
            locationId = Input.fromNullable(locationId),
            brandIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.brandIds.toList()),
            itemTagsWithFilting = Input.fromNullable(telreMexParams.filterOption.selectedItemTags.map {
                ItemTagFilter(
                    key = Input.fromNullable(it.key),
                    value = Input.fromNullable(it.value),
                )
            }),
            isContract = Input.fromNullable(false),
            upperPrice = Input.fromNullable(telreMexParams.filterOption.maxPrice.convertToCurrentCurrency()),
            lowerPrice = Input.fromNullable(telreMexParams.filterOption.minPrice.convertToCurrentCurrency()),
            shippingIdsWithFilting = Input.fromNullable(telreMexParams.filterOption.shippingIds.toList()),
        )

        val responseFlow = if (BffConfig.isPersistedQueryEnabled) {
            BffApolloClients.bffPersistedQueryCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        } else {
            BffApolloClients.bffCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        }

        // Null list entries and entries without a salePage fragment are skipped by mapNotNull.
        // Missing fields get defaults: id 0, prices BigDecimal.ZERO, flags false, start time
        // BffDateTime(0L), empty soldOutActionType. A missing list gives an empty page.
        return responseFlow
            .catchException()
            .body()
            .map { result: Android_getSalePagePagingQuery.Data ->
                val flow: List<ProductCardItem> =
                    result.shopCategory?.telreMex?.fragments
                        ?.telreMexResponse?.telreMex
                        ?.mapNotNull { list ->
                            list?.fragments?.salePage?.let { salePage ->
                                ProductCardItem(
                                    salePageId = salePage.salePageId?.toInt() ?: 0,
                                    title = salePage.title,
                                    price = salePage.price?.toBigDecimal() ?: BigDecimal.ZERO,
                                    isDynamicPic = salePage.isDynamicPic ?: false,
                                    dynamicPicUrl = salePage.dynamicPicUrl,
                                    picList = salePage.picList?.filterNotNull() ?: emptyList(),
                                    picUrl = salePage.picUrl,
                                    suggestPrice = salePage.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
                                    isSoldOut = salePage.isSoldOut ?: false,
                                    isComingSoon = salePage.isComingSoon ?: false,
                                    sellingStartDateTime = salePage.sellingStartDateTime
                                        ?: BffDateTime(0L),
                                    soldOutActionType = salePage.soldOutActionType ?: "",
                                )
                            }
                        }.orEmpty()

                flow
            }
    }

    /**
     * Emits the category's promotions as ProductCard objects, one for each non-null entry. A
     * missing shopCategory or promotion list gives an empty list.
     */
    fun queryPromotionByCategoryId(shopId: Int, categoryId: Int): Flow<List<ProductCard>> {
        val query = Android_getShopCategoryPromotionQuery(
            shopId = shopId,
            shopCategoryId = categoryId,
        )

        val responseFlow = if (BffConfig.isPersistedQueryEnabled) {
            BffApolloClients.bffPersistedQueryCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        } else {
            BffApolloClients.bffCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        }

        return responseFlow
            .catchException()
            .body()
            .map { result: Android_getShopCategoryPromotionQuery.Data ->
                result.shopCategory?.promotionList?.filterNotNull()?.map {
                    ProductCard(it.fragments.promotion)
                }.orEmpty()
            }
    }

    /**
     * Queries tags with PageType.CATEGORYTYPE, passing the category id as a string inside
     * NununiCategory. It emits the non-null tags, or an empty list when nununiInfo or its tags are
     * missing.
     */
    fun fetchAwooTagList(
        shopId: Int,
        productCategoryId: Int,
    ): Flow<List<Android_nununiDataQuery.Tag>> {
        val query = Android_nununiDataQuery(
            shopId,
            NununiInput(
                pageType = PageType.CATEGORYTYPE,
                category = Input.fromNullable(NununiCategory(Input.fromNullable(productCategoryId.toString()))),
            ),
            false,
        )

        val responseFlow = if (BffConfig.isPersistedQueryEnabled) {
            BffApolloClients.bffPersistedQueryCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        } else {
            BffApolloClients.bffCdnClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        }

        return responseFlow
            .catchException()
            .body()
            .map { upstreamData: Android_nununiDataQuery.Data ->
                val body: List<Android_nununiDataQuery.Tag> =
                    upstreamData.nununiInfo?.tags?.filterNotNull() ?: emptyList()

                body
            }
    }

    /**
     * Queries search filters with an empty keyword to get the shop's pay and shipping types.
     * Unlike the other flows here, it uses the non-CDN clients, bffPersistedQueryClient and
     * bffClient.
     */
    fun fetchPayShippingType(shopId: Int): Flow<PayAndShippingType> {
        val query = Android_searchFiltersQuery(
            shopId = shopId.toInt(),
            searchKeyword = ""
        )

        val responseFlow = if (BffConfig.isPersistedQueryEnabled) {
            BffApolloClients.bffPersistedQueryClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        } else {
            BffApolloClients.bffClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
        }

        return responseFlow
            .catchException()
            .body()
            .map { data: Android_searchFiltersQuery.Data ->
                val payTypes = data.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes?.map {
                    FilterOption(it.typeDef, it.typeDesc)
                } ?: emptyList()
                val shippingTypes = data.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
                    FilterOption(it.typeDef, it.typeDesc)
                } ?: emptyList()
                val flow = PayAndShippingType(payTypes = payTypes, shippingTypes = shippingTypes)
                flow
            }
            .catch {
                emit(PayAndShippingType(emptyList(), emptyList()))
            }
    }

    /**
     * This is a member extension, so it can only be called inside this class's scope. It builds
     * LocaleSettings on every call. In a non-default currency with non-empty text, the value is
     * divided by the current rate using the dividend's scale and HALF_EVEN rounding. For example,
     * "100" gives 100.0 with scale 1, and divided by a rate of 3 it gives 33.3. Non-numeric text
     * throws NumberFormatException in that branch but gives null in the else branch.
     */
    fun String.convertToCurrentCurrency(): Double? {
        val localeSettings = LocaleSettings(ApplicationProvider.getInstance().providerAppContext)
        return if (!localeSettings.isDefaultCurrency() && this.isNotEmpty()) {
            BigDecimal.valueOf(this.toDouble())
                .divide(localeSettings.getCurrentCurrencyRate(), RoundingMode.HALF_EVEN)
                .toDouble()
        } else {
            // In the default currency, or for empty text, the string is parsed directly, and empty
            // or non-numeric text gives null.
            this.toDoubleOrNull()
        }
    }
}
