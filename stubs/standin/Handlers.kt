// Stand-in for the shop's back end: its REST endpoints and GraphQL operations, all registered
// here. Each answer comes from StandInServer.data (the data files) and StandInServer.state.
package standin

import com.google.gson.JsonObject
import java.time.OffsetDateTime

// Return codes the app tells apart (see the app's callers named at each handler).
const val CART_ADDED = "API5101"          // ProductCardComponentRepo, AddCartResultHandler: success
const val CART_NOT_ENOUGH_STOCK = "API5102"
const val CART_NOT_SOLD = "API5109"
const val LOGIN_OK = "API3151"            // 315x: LoginReturnCodeHandler's series for LoginNineYiMember
const val LOGIN_WRONG_PASSWORD = "API3152"
const val LOGIN_ERROR = "API3159"         // shown as a message by LoginReturnCodeHandler

internal fun StandInServer.registerShopHandlers() {

    // Wish list (FavoriteButton: WebApiServiceKt.getTraceSalePageInsertItem and deleteTraceItem):
    // the sale page ids in state.favourites. The app reads the reply as a string.
    rest("POST", "/webapi/TraceTelreMex/InsertItem/") { req ->
        val page = req.param("salePageId")?.toLongOrNull()?.let { data.salePage(it) }
        if (req.param("shopId")?.toIntOrNull() != data.shop.shopId || page == null) {
            errorReply(404, "No sale page ${req.param("salePageId")} in shop ${req.param("shopId")}")
        } else {
            state.favourites += page.id
            json("API0001")
        }
    }
    rest("POST", "/webapi/TraceTelreMex/DeleteItem/") { req ->
        val id = req.param("salePageId")?.toLongOrNull()
        if (req.param("shopId")?.toIntOrNull() != data.shop.shopId || id == null) {
            errorReply(404, "No sale page ${req.param("salePageId")} in shop ${req.param("shopId")}")
        } else {
            state.favourites -= id
            json("API0001")
        }
    }

    // The O2O banner's outer point (DynamicApiService.getFamilyPoint at the brand's outerUserPoint
    // url): the signed-in member's points from outerpoints.json (member id -> points); API0002, no
    // points, for a guest or a member without any.
    data.shop.brandIdentity.outerUserPoint?.url?.let { java.net.URI(it).path }?.let { path ->
        rest("GET", path) { req ->
            val member = state.memberOf(req.request.cookie)
            val points = member?.let { outerPoints()[it.memberId.toString()] }
            if (points == null) json(linkedMapOf("ReturnCode" to "API0002", "Message" to "Log in to see your points."))
            else json(linkedMapOf("ReturnCode" to "API0001", "Message" to "$points points"))
        }
    }

    // Cart badge: ShoppingCartCounter parses the body as an integer string.
    rest("GET", "/webapi/ShoppingCartV4/GetShoppingCartItemCount/{shopId}") { req ->
        val count = if (req.path("shopId")?.toIntOrNull() == data.shop.shopId) state.cartCount() else 0
        json(count.toString())
    }

    // Add to cart: WebApiServiceKt.getAddToShoppingCart form fields. A missing or 0 SKU id picks
    // the SKU of a sale page that has only one.
    rest("POST", "/webapi/ShoppingCartV4/InsertItem/") { req ->
        val page = req.param("salePageId")?.toLongOrNull()?.let { data.salePage(it) }
        val skuId = req.param("saleProductSKUId")?.toLongOrNull() ?: 0L
        val qty = req.param("qty")?.toIntOrNull() ?: 0
        val sku = page?.skus?.firstOrNull { it.id == skuId }
            ?: page?.skus?.singleOrNull()?.takeIf { skuId == 0L }
        when {
            req.param("shopId")?.toIntOrNull() != data.shop.shopId || page == null ->
                returnCode(CART_NOT_SOLD, "This product is not sold in this shop.")
            sku == null -> returnCode(CART_NOT_SOLD, "Choose an option of this product.")
            qty <= 0 -> returnCode(CART_NOT_SOLD, "The quantity must be at least 1.")
            else -> {
                val inCart = state.cartLines.filter { it.skuId == sku.id }.sumOf { it.qty }
                if (inCart + qty > sku.stock) {
                    returnCode(CART_NOT_ENOUGH_STOCK, "Only ${sku.stock - inCart} left of ${page.title} ${sku.name}.")
                } else {
                    state.addToCart(page.id, sku.id, qty, req.param("OptionalTypeDef") ?: "", req.param("OptionalTypeId")?.toIntOrNull() ?: 0)
                    returnCode(CART_ADDED, "Added to the cart.")
                }
            }
        }
    }

    // Phone + password login (LoginApiService.loginTorlaNixMember); issues the auth cookie that
    // AuthCookieInterceptor saves.
    rest("POST", "/WebAPI/AuthV3/LoginNineYiMember") { req ->
        val member = state.findMember(req.form("countryCode"), req.form("cellPhone"))
        when {
            member == null -> returnCode(LOGIN_ERROR, "This phone number is not registered.")
            member.password != req.form("password") -> returnCode(LOGIN_WRONG_PASSWORD, "The phone number or password is incorrect.")
            else -> {
                val token = state.login(member)
                returnCode(
                    LOGIN_OK, "",
                    linkedMapOf("MemberId" to member.memberId, "UserId" to member.userId, "Name" to member.name),
                    headers = mapOf("Set-Cookie" to "auth=$token; Path=/")
                )
            }
        }
    }

    // Shop introduction (CdnServiceKt.getShopIntroduction): ShopMainFragmentV2 reads
    // ShopIntroduceEntity.ShopName, CategoryId and OnlineCRMCode.
    rest("GET", "/webapi/Shop/GetShopintroductionV2/{shopId}") { req ->
        val shop = data.shop
        if (req.path("shopId")?.toIntOrNull() != shop.shopId) {
            errorReply(404, "No shop ${req.path("shopId")}")
        } else {
            json(
                linkedMapOf(
                    "ReturnCode" to "API0001",
                    "Message" to "",
                    "ShopIntroduceEntity" to linkedMapOf(
                        "ShopId" to shop.shopId,
                        "ShopName" to shop.name,
                        "CategoryId" to shop.mainCategoryId,
                        "OnlineCRMCode" to shop.onlineCrmCode,
                        "CurrencyCode" to shop.currency,
                        "Introduction" to shop.introduction
                    )
                )
            )
        }
    }

    // The welcome page's data task and retail store channels (AppCdnServiceKt).
    rest("GET", "/app/GetAppProfile/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) errorReply(404, "No shop ${req.path("shopId")}")
        else json(data.shop.appProfile)
    }
    rest("GET", "/app/GetRetailStoreChannels/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) errorReply(404, "No shop ${req.path("shopId")}")
        else json(data.shop.retailStoreChannels)
    }

    // AppEnableStatusQuery(shopId, source): AppEnableStatusMapper reads appState.appEnableStatus.isEnable.
    graphql("AppEnableStatus") { variables ->
        val shopId = variables.get("shopId")?.takeIf { it.isJsonPrimitive }?.asInt
        if (shopId != null && shopId != data.shop.shopId) {
            mapOf("appState" to null)
        } else {
            mapOf(
                "appState" to mapOf(
                    "__typename" to "AppState",
                    "appEnableStatus" to mapOf("__typename" to "AppEnableStatus", "isEnable" to data.shop.appEnabled)
                )
            )
        }
    }

    // AppAnnouncementQuery(shopId, source, version, osVersion): announcements[].code and message,
    // those of announcements.json for this source, app version and OS version (see Announcement).
    graphql("AppAnnouncement") { variables ->
        val source = variables.string("source")
        val version = variables.string("version")
        val osVersion = variables.string("osVersion")
        val announcements = if (variables.int("shopId") != data.shop.shopId) emptyList() else data.announcements.filter { a ->
            (a.sources.isEmpty() || a.sources.any { it.equals(source, ignoreCase = true) }) &&
                (a.belowVersion.isEmpty() || version != null && compareVersions(version, a.belowVersion)?.let { it < 0 } == true) &&
                (a.osVersions.isEmpty() || a.osVersions.any { it.equals(osVersion, ignoreCase = true) })
        }
        mapOf("announcements" to announcements.map { mapOf("__typename" to "Announcement", "code" to it.code, "message" to it.message) })
    }

    // AppForcedLogoutVersionListQuery(shopId): forcedLogoutVersions[].version and message from
    // shop.json; the app compares them with its current and last versions.
    graphql("AppForcedLogoutVersionList") { variables ->
        val versions = if (variables.int("shopId") != data.shop.shopId) emptyList() else data.shop.forcedLogoutVersions
        mapOf("forcedLogoutVersions" to versions.map { mapOf("__typename" to "ForcedLogoutVersion", "version" to it.version, "message" to it.message) })
    }

    // CouponListQuery(shopId, type): couponList.feed[] with id, shopId, groupId and typeDef, the
    // coupons of coupons.json listed for that type ("list").
    graphql("CouponList") { variables ->
        val type = variables.string("type")
        if (variables.int("shopId") != data.shop.shopId) {
            mapOf("couponList" to null)
        } else {
            val feed = data.coupons.filter { c -> c.types.any { it.equals(type, ignoreCase = true) } }.map { c ->
                mapOf("__typename" to "Coupon", "id" to c.id, "shopId" to data.shop.shopId, "groupId" to c.groupId, "typeDef" to c.typeDef)
            }
            mapOf("couponList" to mapOf("__typename" to "CouponList", "feed" to feed))
        }
    }

    // CyteRoListQuery(shopId): cyteRoList.shopCyteRoList[].cyteRoList[] with id, typeDef and the
    // start and end times in epoch milliseconds, from cyteros.json (the app filters by type and time).
    graphql("CyteRoList") { variables ->
        if (variables.int("shopId") != data.shop.shopId) {
            mapOf("cyteRoList" to null)
        } else {
            val details = data.cyteRos.map { c ->
                mapOf(
                    "__typename" to "CyteRoDetail", "id" to c.id, "typeDef" to c.typeDef,
                    "startDateTime" to epochMillis(c.startDateTime), "endDateTime" to epochMillis(c.endDateTime)
                )
            }
            mapOf(
                "cyteRoList" to mapOf(
                    "__typename" to "CyteRoList",
                    "shopCyteRoList" to listOf(mapOf("__typename" to "ShopCyteRoList", "cyteRoList" to details))
                )
            )
        }
    }

    // GetCmsHeaderQuery(shopId): cmsTheme.imageRoutePath and header.data[].attributes.raw, the
    // popup ad modules of shop.json's cmsHeader (CmsHeaderPopupMapper reads the first).
    graphql("GetCmsHeader") { variables ->
        val header = data.shop.cmsHeader
        if (variables.int("shopId") != data.shop.shopId) {
            mapOf("cmsTheme" to null)
        } else {
            mapOf(
                "cmsTheme" to mapOf(
                    "__typename" to "CmsTheme",
                    "imageRoutePath" to header.imageRoutePath,
                    "header" to mapOf(
                        "__typename" to "CmsHeader",
                        "data" to header.modules.map { module ->
                            mapOf("__typename" to "CmsModule", "attributes" to mapOf("__typename" to "CmsAttributes", "raw" to module))
                        }
                    )
                )
            )
        }
    }

    // BrandIdentityQuery(shopId): welcomePage.customizedBrandIdentityDisplaySettings, each link a
    // displayText and url, from shop.json's brandIdentity (ShopMainRepo.getBrandIdentity).
    graphql("BrandIdentity") { variables ->
        val brand = data.shop.brandIdentity
        fun link(l: BrandLink?) = l?.let { mapOf("__typename" to "BrandIdentityLink", "displayText" to it.displayText, "url" to it.url) }
        if (variables.int("shopId") != data.shop.shopId) {
            mapOf("welcomePage" to null)
        } else {
            mapOf(
                "welcomePage" to mapOf(
                    "__typename" to "WelcomePage",
                    "customizedBrandIdentityDisplaySettings" to mapOf(
                        "__typename" to "CustomizedBrandIdentityDisplaySettings",
                        "vipMemberCustomLinkGroup01" to link(brand.vipMemberCustomLinkGroup01),
                        "vipMemberCustomLinkGroup02" to link(brand.vipMemberCustomLinkGroup02),
                        "outerUserPoint" to link(brand.outerUserPoint)
                    )
                )
            )
        }
    }

    // The wish list (FavoriteListQuery(shopId), TraceSalePageRepo / FavoriteListFetchJob):
    // favorite[] with each page's id, shop, title, picture and prices, the pages of
    // state.favourites in the order they were added.
    graphql("FavoriteList") { variables ->
        val pages = if (variables.int("shopId") != data.shop.shopId) emptyList() else state.favourites.mapNotNull { data.salePage(it) }
        mapOf("favorite" to pages.map { page ->
            mapOf(
                "__typename" to "FavoriteSalePage", "salePageId" to page.id, "shopId" to data.shop.shopId,
                "title" to page.title, "picUrl" to salePagePicture(page.id),
                "price" to page.price, "suggestPrice" to page.suggestPrice
            )
        })
    }
}

private fun JsonObject.int(name: String): Int? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

private fun JsonObject.string(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

/** Compares dotted versions ("1.10.2" > "1.9"), missing parts as 0; null when one is not such a version. */
private fun compareVersions(a: String, b: String): Int? {
    val x = a.trim().split('.').map { it.toIntOrNull() ?: return null }
    val y = b.trim().split('.').map { it.toIntOrNull() ?: return null }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d
    }
    return 0
}

private fun epochMillis(isoWithOffset: String): Long? =
    if (isoWithOffset.isEmpty()) null else OffsetDateTime.parse(isoWithOffset).toInstant().toEpochMilli()

/** outerpoints.json: member id -> the member's O2O points. */
private fun outerPoints(): Map<String, Int> =
    ShopData::class.java.getResourceAsStream("/standin/data/outerpoints.json")!!.reader(Charsets.UTF_8).use {
        gson.fromJson(it, object : com.google.gson.reflect.TypeToken<Map<String, Int>>() {}.type)
    }
