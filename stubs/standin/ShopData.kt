// Stand-in for the shop's back end: the shop's data (read from the JSON files in data/) and the
// state the app writes (cart, favourites, back-in-stock, members, verify codes, auth cookies).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// Every constructor parameter has a default, so Kotlin makes a no-argument constructor and Gson
// keeps the defaults for fields a file leaves out.
data class ShopSettings(
    val shopId: Int = 0,
    val name: String = "",
    val onlineCrmCode: String = "",
    val currency: String = "",
    val country: String = "",
    val lang: String = "",
    val appEnabled: Boolean = true,
    val mainCategoryId: Int = 0,
    val introduction: String = "",
    /** The side bar's custom links after the CMS pages' (Android_getSidebar). */
    val sidebarLinks: List<SidebarLink> = emptyList(),
    /** The app's profile (AppCdnServiceKt.getAppProfile), as the app's AppProfile reads it. */
    val appProfile: Map<String, Any?> = emptyMap(),
    val retailStoreChannels: List<RetailStoreChannel> = emptyList(),
    /** The member zone's setting rows and the shop's stores (MemberZoneHandlers.kt). */
    val memberZoneSettings: List<MemberZoneSetting> = emptyList(),
    val locations: List<StoreLocation> = emptyList(),
    /** App versions that log the member out once reached (AppForcedLogoutVersionListQuery). */
    val forcedLogoutVersions: List<ForcedLogoutVersion> = emptyList(),
    /** The CMS header: the popup ad modules (GetCmsHeaderQuery). */
    val cmsHeader: CmsHeader = CmsHeader(),
    /** The brand identity links of the O2O banner (BrandIdentityQuery). */
    val brandIdentity: BrandIdentity = BrandIdentity(),
    /** Static settings by group name, then key (GetShopStaticSettingByGroupNameKey). */
    val staticSettings: Map<String, Map<String, String>> = emptyMap(),
    /** The push notification switches a device starts with, all off. */
    val pushProfileTypes: List<String> = emptyList()
)

data class SidebarLink(val title: String = "", val url: String = "")

data class RetailStoreChannel(val channelId: Int = 0, val name: String = "", val serviceType: String = "")

data class ForcedLogoutVersion(val version: String = "", val message: String = "")

/** Each module is the raw JSON the app reads as a CMS payload: {"attributes": {"items": [...]}}. */
data class CmsHeader(val imageRoutePath: String = "", val modules: List<JsonObject> = emptyList())

data class BrandLink(val displayText: String = "", val url: String = "")

/** A link left out of the file is answered as null. */
data class BrandIdentity(
    val outerUserPoint: BrandLink? = null,
    val vipMemberCustomLinkGroup01: BrandLink? = null,
    val vipMemberCustomLinkGroup02: BrandLink? = null
)

/**
 * An app announcement (announcements.json): for the sources it names ("Android", "iOS"; all when
 * none), for app versions below [belowVersion] (all when empty) and for the OS versions it names
 * ("Android_34"; all when none). Codes as MainActivity reads them: 101 update required, 103
 * update offered, 105 the app is closed.
 */
data class Announcement(
    val code: Int = 0,
    val message: String = "",
    val sources: List<String> = emptyList(),
    val belowVersion: String = "",
    val osVersions: List<String> = emptyList()
)

/** A coupon (coupons.json), listed for the listing types it names ("list"). */
data class Coupon(
    val id: Long = 0,
    val groupId: Long = 0,
    val typeDef: String = "",
    val types: List<String> = emptyList()
)

/** A CyteRo promotion (cyteros.json); times as ISO-8601 with offset, "2024-01-01T00:00:00+08:00". */
data class CyteRo(
    val id: Long = 0,
    val typeDef: String = "",
    val startDateTime: String = "",
    val endDateTime: String = ""
)

data class Category(val id: Int = 0, val name: String = "", val parentId: Int = 0, val order: Int = 0)

data class Sku(val id: Long = 0, val name: String = "", val price: Int = 0, val stock: Int = 0)

data class SalePage(
    val id: Long = 0,
    val title: String = "",
    val categoryId: Int = 0,
    val price: Int = 0,
    val suggestPrice: Int = 0,
    val skus: List<Sku> = emptyList(),
    /** The shop's pay and shipping ways this page takes; none listed is all of them. */
    val payTypes: List<String> = emptyList(),
    val shippingTypes: List<String> = emptyList(),
    /** Its sale status when not plainly on sale: NoStart (refused as not on sale) or IsClosed. */
    val status: String? = null,
    /** The code a hidden page is opened by (the product page's Code extra), if it has one. */
    val code: String? = null,
    /** The detail screen's more-info HTML, video address and spec rows (name to value). */
    val moreInfo: String = "",
    val video: String? = null,
    val specs: Map<String, String> = emptyMap()
) {
    val isSoldOut: Boolean get() = skus.all { it.stock <= 0 }
}

data class CmsModule(val type: String = "", val title: String = "", val salePageIds: List<Long> = emptyList())

data class CmsPage(val id: Int = 0, val name: String = "", val type: String = "", val modules: List<CmsModule> = emptyList(), val desc: String = "", val header: List<CmsModule> = emptyList())

data class Article(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val html: String = "",
    val salePageIds: List<Long> = emptyList(),
    val publishedAt: String = "",
    val cover: String = ""
)

data class Member(
    val countryCode: String = "",
    val countryProfileId: Int = 0,
    val cellPhone: String = "",
    val password: String = "",
    val memberId: Long = 0,
    val userId: String = "",
    val name: String = "",
    val email: String = ""
)

/** The shop as the data files describe it; read-only. */
data class ShopData(
    val shop: ShopSettings,
    val categories: List<Category>,
    val salePages: List<SalePage>,
    val cmsPages: List<CmsPage>,
    val articles: List<Article>,
    val members: List<Member>,
    val announcements: List<Announcement>,
    val coupons: List<Coupon>,
    val cyteRos: List<CyteRo>
) {
    fun salePage(id: Long): SalePage? = salePages.firstOrNull { it.id == id }

    companion object {
        private val gson = Gson()

        /** Reads `/standin/data/<name>.json` from the class path. */
        private fun <T> read(name: String, type: TypeToken<T>): T {
            val path = "/standin/data/$name.json"
            val stream = ShopData::class.java.getResourceAsStream(path)
                ?: throw IllegalStateException("Stand-in data file $path is not on the class path")
            return stream.reader(Charsets.UTF_8).use { gson.fromJson(it, type.type) }
        }

        fun load(): ShopData = ShopData(
            shop = read("shop", object : TypeToken<ShopSettings>() {}),
            categories = read("categories", object : TypeToken<List<Category>>() {}),
            salePages = read("salepages", object : TypeToken<List<SalePage>>() {}),
            cmsPages = read("cmspages", object : TypeToken<List<CmsPage>>() {}),
            articles = read("articles", object : TypeToken<List<Article>>() {}),
            members = read("members", object : TypeToken<List<Member>>() {}),
            announcements = read("announcements", object : TypeToken<List<Announcement>>() {}),
            coupons = read("coupons", object : TypeToken<List<Coupon>>() {}),
            cyteRos = read("cyteros", object : TypeToken<List<CyteRo>>() {})
        )
    }
}

data class CartLine(
    val salePageId: Long,
    val skuId: Long,
    var qty: Int,
    val optionalTypeDef: String = "",
    val optionalTypeId: Int = 0
)

data class BackInStockSubscription(val salePageId: Long, val skuId: Long, val memberId: Long?)

data class VerifyCode(val countryCode: String, val cellPhone: String, val code: String)

/** What the app has written since the last reset. Access it only inside StandInServer's lock. */
class ShopState(data: ShopData) {
    val cartLines = mutableListOf<CartLine>()
    /** Favourite (trace) sale page ids. */
    val favourites = linkedSetOf<Long>()
    val backInStock = mutableListOf<BackInStockSubscription>()
    /** The members of the data file plus those registered since. */
    val members = data.members.toMutableList()
    val verifyCodes = mutableListOf<VerifyCode>()
    /** Social sign-in tokens registered since -> member id; phones waiting for their code -> token. */
    val socialTokens = linkedMapOf<String, Long>()
    val socialRegisters = linkedMapOf<String, String>()
    /** auth cookie value -> member id, one entry per login. */
    val authTokens = linkedMapOf<String, Long>()
    /** Device guid -> its push notification switches, type -> on. */
    val pushProfiles = linkedMapOf<String, LinkedHashMap<String, Boolean>>()
    /** The remote config's login buttons when a test sets others than data/remoteconfig.json's. */
    var loginDisplayConfig: Map<String, Any?>? = null

    fun cartCount(): Int = cartLines.sumOf { it.qty }

    fun addToCart(salePageId: Long, skuId: Long, qty: Int, optionalTypeDef: String, optionalTypeId: Int) {
        val line = cartLines.firstOrNull { it.salePageId == salePageId && it.skuId == skuId }
        if (line != null) line.qty += qty
        else cartLines += CartLine(salePageId, skuId, qty, optionalTypeDef, optionalTypeId)
    }

    fun findMember(countryCode: String?, cellPhone: String?): Member? =
        members.firstOrNull { it.cellPhone == cellPhone && (countryCode.isNullOrEmpty() || it.countryCode == countryCode) }

    /** Issues a new auth cookie value for the member. */
    fun login(member: Member): String {
        val token = "standin-" + member.memberId + "-" + java.util.UUID.randomUUID().toString().replace("-", "")
        authTokens[token] = member.memberId
        return token
    }

    /** The member whose auth cookie the Cookie header carries, or null. */
    fun memberOf(cookieHeader: String?): Member? {
        val token = cookieHeader?.split(';')
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("auth=") }
            ?.removePrefix("auth=") ?: return null
        val memberId = authTokens[token] ?: return null
        return members.firstOrNull { it.memberId == memberId }
    }
}
