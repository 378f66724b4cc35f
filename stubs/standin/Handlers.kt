// Stand-in for the shop's back end: its REST endpoints and GraphQL operations, all registered
// here. Each answer comes from StandInServer.data (the data files) and StandInServer.state.
package standin

// Return codes the app tells apart (see the app's callers named at each handler).
const val CART_ADDED = "API5101"          // ProductCardComponentRepo, AddCartResultHandler: success
const val CART_NOT_ENOUGH_STOCK = "API5102"
const val CART_NOT_SOLD = "API5109"
const val LOGIN_OK = "API3151"            // 315x: LoginReturnCodeHandler's series for LoginNineYiMember
const val LOGIN_WRONG_PASSWORD = "API3152"
const val LOGIN_ERROR = "API3159"         // shown as a message by LoginReturnCodeHandler

internal fun StandInServer.registerShopHandlers() {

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
}
