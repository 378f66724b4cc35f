// Stand-in for the shop's back end: the side bar (Android_getSidebar: categories, activities, CMS
// links, shop introduction, listed coupons, CyteRo promotions), the staff board's work detail
// (Android_getStaffBoardDetail, boards from data/staffboards.json), a sale page's works
// (Android_getStaffBoardList) and the login buttons' remote
// config (android_remoteConfig_loginButtonVisibility, data/remoteconfig.json), answered from
// StandInServer.data with the fields their documents ask.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** A work of a staff board: its text, picture and the sale pages it shows. */
data class StaffBoardWork(val workId: Long = 0, val title: String = "", val content: String = "", val image: String = "", val salePageIds: List<Long> = emptyList())

data class StaffBoard(val boardId: Int = 0, val name: String = "", val works: List<StaffBoardWork> = emptyList())

private inline fun <reified T> readData(name: String): T {
    val stream = StandInServer::class.java.getResourceAsStream("/standin/data/$name.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/$name.json is not on the class path")
    return stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, object : TypeToken<T>() {}.type) }
}

internal val staffBoards: List<StaffBoard> by lazy { readData<List<StaffBoard>>("staffboards") }

private val remoteConfig: Map<String, Any?> by lazy { readData<Map<String, Any?>>("remoteconfig") }

private fun JsonObject.number(name: String): Long? = get(name)?.takeIf { !it.isJsonNull }?.asLong

internal fun StandInServer.registerSidebarHandlers() {

    graphql("Android_getSidebar") { v ->
        if (v.number("shopId")?.toInt() != data.shop.shopId) return@graphql mapOf("shopCategoryList" to null, "cmsSidebarInfo" to null,
            "shopIntroduction" to null, "coupon" to null, "cyteRoList" to null, "promotionList" to null)
        fun category(c: Category) = linkedMapOf<String, Any?>("__typename" to "SidebarCategory", "categoryId" to c.id, "name" to c.name, "sort" to c.order)
        fun children(id: Int) = data.categories.filter { it.parentId == id }.sortedBy { it.order }
        mapOf(
            "shopCategoryList" to mapOf("__typename" to "SidebarCategoryList", "categoryList" to children(0).map { c ->
                category(c) + ("childList" to children(c.id).map { category(it) })
            }),
            "cmsSidebarInfo" to mapOf(
                "__typename" to "CmsSidebarInfo",
                "activityMenu" to mapOf("__typename" to "SidebarActivityMenu", "title" to "Activities", "activityList" to shopActivities.map {
                    mapOf("__typename" to "SidebarActivity", "activityId" to it.id, "name" to it.name)
                }),
                "customLinkListMenu" to mapOf("__typename" to "SidebarCustomLinkListMenu", "title" to "Pages", "customLinkList" to
                    (data.cmsPages.map { SidebarLink(it.name, it.desc) } + data.shop.sidebarLinks).map {
                        mapOf("__typename" to "SidebarCmsLink", "title" to it.title, "url" to it.url, "childList" to emptyList<Any>())
                    })
            ),
            "shopIntroduction" to mapOf("__typename" to "ShopIntroduction", "shopName" to data.shop.name, "introduction" to data.shop.introduction),
            "coupon" to mapOf("__typename" to "SidebarCoupon", "couponList" to mapOf("__typename" to "CouponList",
                "feed" to data.coupons.filter { "list" in it.types }.map {
                    mapOf("__typename" to "CouponFeed", "id" to it.id, "groupId" to it.groupId, "typeDef" to it.typeDef)
                })),
            "cyteRoList" to mapOf("__typename" to "CyteRoList", "shopCyteRoList" to listOf(
                mapOf("__typename" to "ShopCyteRoList", "shopId" to data.shop.shopId, "cyteRoCount" to data.cyteRos.size))),
            // the data files hold no promotions
            "promotionList" to emptyList<Any>()
        )
    }

    // A sale page's related works: each board with those of its works that name the page (workFilter salePageId: an id or a hidden page's code).
    graphql("Android_getStaffBoardList") { v ->
        if (v.number("shopId")?.toInt() != data.shop.shopId) return@graphql mapOf("boardModule" to null)
        val pageIds = v.getAsJsonArray("workFilter")?.map { it.asJsonObject }?.filter { it.get("key")?.asString == "salePageId" }
            ?.flatMap { f -> f.getAsJsonArray("value").mapNotNull { v -> data.salePages.firstOrNull { it.id == v.asString.toLongOrNull() || it.code == v.asString }?.id } }.orEmpty()
        mapOf("boardModule" to mapOf("__typename" to "BoardModule", "boardContent" to mapOf("__typename" to "BoardContent",
            "boards" to staffBoards.map { b ->
                mapOf("__typename" to "Board", "workContent" to mapOf("__typename" to "WorkContent",
                    "works" to b.works.filter { w -> w.salePageIds.any { it in pageIds } }
                        .map { w -> mapOf("__typename" to "StaffBoardWork", "id" to w.workId.toString()) }))
            })))
    }

    graphql("Android_getStaffBoardDetail") { v ->
        if (v.number("shopId")?.toInt() != data.shop.shopId) return@graphql mapOf("boardModule" to null, "work" to null)
        val work = staffBoards.flatMap { it.works }.firstOrNull { it.workId == v.number("workId") }
        mapOf(
            "boardModule" to mapOf("__typename" to "BoardModule", "boardContent" to mapOf("__typename" to "BoardContent",
                "boards" to staffBoards.map { b ->
                    mapOf("__typename" to "Board", "boardId" to b.boardId, "name" to b.name, "workContent" to mapOf(
                        "__typename" to "WorkContent",
                        "paging" to mapOf("__typename" to "Paging", "next" to null, "totalCount" to b.works.size),
                        "works" to b.works.map { w ->
                            mapOf("__typename" to "StaffBoardWork", "workId" to w.workId, "title" to w.title,
                                "resizedMainImages" to mapOf("__typename" to "ResizedImages", "small" to w.image))
                        }))
                })),
            "work" to work?.let { w ->
                mapOf("__typename" to "StaffBoardWork", "workId" to w.workId, "title" to w.title, "content" to w.content,
                    "resizedMainImages" to mapOf("__typename" to "ResizedImages", "large" to w.image),
                    "products" to w.salePageIds.mapNotNull { data.salePage(it) }.map { p ->
                        mapOf("__typename" to "StaffBoardProduct", "salePageId" to p.id, "info" to mapOf(
                            "__typename" to "SalePageInfo", "title" to p.title, "price" to p.price.toDouble(), "picUrl" to salePagePicture(p.id)))
                    })
            }
        )
    }

    // The login buttons' remote config for this shop's Android app.
    graphql("android_remoteConfig_loginButtonVisibility") { v ->
        if (v.number("shopId")?.toInt() != data.shop.shopId) return@graphql mapOf("remoteConfig" to null)
        @Suppress("UNCHECKED_CAST") val flags = state.loginDisplayConfig ?: remoteConfig["loginDisplayConfig"] as Map<String, Any?>
        mapOf("remoteConfig" to mapOf("__typename" to "AndroidRemoteConfig", "loginDisplayConfig" to flags + ("__typename" to "AndroidLoginRemoteConfig")))
    }
}
