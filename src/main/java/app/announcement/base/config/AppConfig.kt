package app.announcement.base.config

import android.content.Context
import app.announcement.base.config.flags.FeatureFlags
import app.announcement.network.CoroutineUtils
import app.core.config.toggle.FeatureToggleKey
import app.livedata.NonNullMutableLiveData
import app.shop.base.config.O2OMode
import app.shop.base.config.social.SocialType
import app.shop.common.config.ThemeVersion
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.R

/**
 * The app's settings, read once from the settings file that ships with the app (res/raw/app_config):
 * the shop, the hosts of its back end, and the feature switches.
 */
object AppConfig {
    /** Set by the application before anything reads the settings. */
    @JvmStatic
    lateinit var application: Context

    private val settings: JsonObject by lazy {
        application.resources.openRawResource(R.raw.app_config).reader().use {
            Gson().fromJson(it, JsonObject::class.java)
        }
    }

    private fun string(name: String): String = settings.get(name).asString
    private fun flag(name: String): Boolean = settings.get(name)?.asBoolean ?: false
    private fun host(name: String): String = settings.getAsJsonObject("hosts").get(name).asString

    @JvmStatic fun getShopId(): Int = settings.get("shopId").asInt
    @JvmStatic fun getAppVersion(): String = string("appVersion")
    @JvmStatic fun getThemeVersion(): ThemeVersion = ThemeVersion.valueOf(string("themeVersion"))

    @JvmStatic fun getApiServerHostName(): String = host("webApi")
    @JvmStatic fun getApi2ServerHostName(): String = host("api2")
    @JvmStatic fun getCdnServerHostName(): String = host("cdn")
    @JvmStatic fun getWebServerHostName(): String = host("web")
    @JvmStatic fun getAppDomainServer(): String = host("appDomain")
    @JvmStatic fun getCyteroServer(): String = host("cytero")
    @JvmStatic fun getAppCdnServer(): String = host("appCdn")
    @JvmStatic fun getGraphQLHostName(): String = host("graphQL")
    @JvmStatic val trackDomain: String get() = host("track")
    @JvmStatic val cmsServerHostName: String get() = host("cms")

    @JvmStatic val aesKey: String get() = string("aesKey")
    @JvmStatic val aesIv: String get() = string("aesIv")
    @JvmStatic val aesSalt: String get() = string("aesSalt")
    @JvmStatic val imageCacheSize: Long get() = settings.get("imageCacheSize").asLong
    /** The sale-page layout version the app supports (the product page's extra query). */
    @JvmStatic val salePageSource: Int get() = settings.get("salePageSource").asInt
    /** The sale-page web API version the app supports (GetSalePageV2Info). */
    @JvmStatic val apiVersion: Int get() = settings.get("apiVersion").asInt

    @JvmStatic fun isStethoEnabled(): Boolean = flag("stethoEnabled")
    @JvmStatic fun isDataDroidLogEnabled(): Boolean = flag("dataDroidLogEnabled")
    @JvmStatic fun isSslDisabled(): Boolean = flag("sslDisabled")
    @JvmStatic fun isOverrideHostNameVerify(): Boolean = flag("overrideHostNameVerify")
    @JvmStatic fun isCrashReportEnabled(): Boolean = flag("crashReportEnabled")
    @JvmStatic val isCmsEnabled: Boolean get() = flag("cmsEnabled")
    /** Whether lists show the tag chips and product pages their staff-board works (CmsConfig). */
    @JvmStatic val isShowTagCategory: Boolean get() = flag("showTagCategory")
    @JvmStatic fun isHttpLogEnabled(): Boolean = flag("httpLogEnabled")
    @JvmStatic fun isApi2Enabled(): Boolean = flag("api2Enabled")
    @JvmStatic fun isSslErrorIgnored(): Boolean = flag("sslErrorIgnored")
    @JvmStatic fun getAppCdnHost(): String = host("appCdn")
    @JvmStatic fun getAppPackageName(): String = application.packageName
    @JvmStatic fun getDynamicLinkDomain(): String = string("dynamicLinkDomain")
    @JvmStatic fun getFeatureFlags(): FeatureFlags = FeatureFlags(inAppUpdate = flag("inAppUpdate"), IS_FLAG_ENABLED = flag("isFlagEnabled"), isSupportNununi = flag("supportNununi"))

    /** Tracking requests go out only while this is true. */
    @JvmField
    val trackServiceEnabled = NonNullMutableLiveData(true)

    /** The languages and currencies the shop offers, and its market. */
    @JvmStatic val availableLangsFromSystem: List<String> get() = settings.getAsJsonArray("languages").map { it.asString }
    @JvmStatic val defaultLanguageFromSystem: String get() = string("defaultLanguage")
    @JvmStatic val availableCurrencyFromApi: List<String> get() = settings.getAsJsonArray("currencies").map { it.asString }
    @JvmStatic val defaultCurrencyRate: Map<String, Map<String, Double>>
        get() = settings.getAsJsonObject("currencyRates").entrySet().associate { (from, rates) ->
            from to rates.asJsonObject.entrySet().associate { it.key to it.value.asDouble }
        }
    @JvmStatic val salesMarketInfo: SalesMarketInfo?
        get() = settings.getAsJsonObject("salesMarket")?.let { Gson().fromJson(it, SalesMarketInfo::class.java) }

    data class SalesMarketInfo(val baseCurrency: String, val countryCode: String)

    /** The feature switches, as UiHelper.isFlagEnabled reads them. */
    @JvmStatic fun featureFlags(): FeatureFlags = getFeatureFlags()

    /** Lets Java callers write AppConfig.instance.x() as the Kotlin ones write AppConfig.x(). */
    @JvmField
    val instance: AppConfig = this

    // login screen: the anti-fraud notice, and the company of the shop (its login ad)
    @JvmStatic val antiFraudEnabled: Boolean get() = flag("antiFraudEnabled")
    fun getCompanyId(): Int = settings.get("companyId")?.asInt ?: getShopId()

    // the login determiners' shop host and app scheme
    @JvmStatic fun getHost(): String = AppSession.getHost()
    @JvmStatic fun getAppScheme(): String = AppSession.getAppScheme()

    /**
     * What the back end tells the app about this session: the SDKs it may start and their
     * settings, and the shop's switches. Starts from the settings file.
     */
    object AppSession {
        @JvmStatic
        val sdkEnabledFlags: NonNullMutableLiveData<Map<String, Boolean>> by lazy {
            NonNullMutableLiveData(settings.getAsJsonObject("sdkEnabled").entrySet().associate { it.key to it.value.asBoolean })
        }

        @JvmStatic
        val sdkConfigs: NonNullMutableLiveData<Map<String, Map<String, String>>> by lazy {
            NonNullMutableLiveData(settings.getAsJsonObject("sdkConfigs").entrySet().associate { (sdk, config) ->
                sdk to config.asJsonObject.entrySet().associate { it.key to it.value.asString }
            })
        }

        @JvmStatic
        var isRetailStoreEnabled: Boolean = false
            get() = field || flag("retailStoreEnabled")

        @JvmStatic fun getShopId(): Int = AppConfig.getShopId()
        /** The shop's id (the promotion tabs' settings). */
        @JvmStatic fun getId(): Int = getShopId()
        @JvmStatic fun getAppVersionName(): String = getAppVersion()
        @JvmStatic fun isFaEnabled(): Boolean = flag("faEnabled")
        @JvmStatic fun isCouponEnabled(): Boolean = flag("couponEnabled")
        /** Banner ads show (the product page's AdBannerView). */
        @JvmStatic fun isBannerEnabled(): Boolean = flag("bannerEnabled")
        @JvmStatic fun isFeatureEnabled(key: FeatureToggleKey): Boolean =
            settings.getAsJsonObject("features")?.get(key.name)?.asBoolean ?: false
        @JvmStatic fun getAppStoreUrl(): String = string("appStoreUrl")
        @JvmStatic fun getIsAeoLaunch(): Boolean = flag("aeoLaunch")
        /** The shop asks visitors to log in when the app opens. */
        @JvmStatic
        var forceLoginEnabled: Boolean = false
            get() = field || flag("forceLoginEnabled")

        @JvmStatic fun isForceLoginEnabled(): Boolean = forceLoginEnabled

        /** The login screen's toolbar keeps its menu. */
        @JvmStatic fun isMenuEnabled(): Boolean = flag("menuEnabled")

        /** The shop's market country (SMS code step: no voice call in MY). */
        @JvmStatic fun getCountry(): String? = salesMarketInfo?.countryCode

        /** Signed in while the auth cookie is kept. */
        @JvmStatic
        fun isLoggedIn(): Boolean = CoroutineUtils.getCookie(application).isNotEmpty()

        // The pay pages (GlobalPayReadyFragment): the shop's web host name, market and app scheme.
        val instance: AppSession get() = this
        fun getHost(): String = android.net.Uri.parse("https://" + getWebServerHostName()).host ?: ""
        fun getClientType(): String = settings.get("clientType")?.asString ?: ""
        fun getAppScheme(): String = application.getString(R.string.ref_scheme)
    }

    // The shop home (ShopMainFragmentV2): its tabs, O2O and PX modes, action bar and header.

    /** The shop home's tabs in order: each key a tab, each value its settings (a custom page's id) or null. */
    @JvmStatic
    fun getShopMainTabs(): Map<String, Any?> =
        settings.getAsJsonObject("shopMainTabs")?.entrySet()?.associate { (tab, value) ->
            tab to if (value.isJsonObject) value.asJsonObject.entrySet().associate { it.key to it.value.asString } else null
        } ?: emptyMap()

    @JvmStatic fun isPxShop(): Boolean = flag("pxShop")
    @JvmStatic fun getO2OMode(): O2OMode = settings.get("o2oMode")?.asString?.let { O2OMode.valueOf(it) } ?: O2OMode.NONE
    @JvmStatic fun isFanPageWebEnabled(): Boolean = flag("fanPageWebEnabled")
    @JvmStatic fun isLogoToggleEnabled(): Boolean = flag("logoToggleEnabled")
    @JvmStatic fun getSocialAccount(type: SocialType): SocialAccount =
        SocialAccount(settings.getAsJsonObject("socialAccounts")?.get(type.name)?.asString ?: "")
    @JvmStatic fun getLayoutConfig(): LayoutConfig = LayoutConfig(flag("appbarIsLocked"))

    /** The shop has a store type (settings "storeType", a StoreType value) that picks its action bar. */
    @JvmStatic
    val storeTypeEnabled: NonNullMutableLiveData<Boolean> by lazy { NonNullMutableLiveData(settings.has("storeType")) }
    @JvmStatic
    val storeTypeValue: NonNullMutableLiveData<String> by lazy { NonNullMutableLiveData(settings.get("storeType")?.asString ?: "") }

    data class SocialAccount(val id: String)

    data class LayoutConfig(val appbarIsLocked: Boolean)

    // Login (LoginModuleInitializer, LoginManagerImpl): the brand logo switch, the version the
    // member signs in with, the member's signed-in flag and auth token.
    @JvmStatic fun isBrandLogo(): Boolean = flag("brandLogo")
    @JvmStatic fun getVersionName(): String = getAppVersion()
    @JvmStatic fun isMainPageOnly(): Boolean = flag("mainPageOnly")

    @JvmStatic
    var memberLoggedIn: Boolean = false

    private var authToken: String = ""

    @JvmStatic fun getAuthToken(): String = authToken
    @JvmStatic fun setAuthToken(token: String) {
        authToken = token
    }

    // The wish list (TraceListTabFragment): the back-in-stock tab shows when the shop has the alert.

    val backInStockFeature: BackInStockFeature
        get() = BackInStockFeature(flag("backInStockAlert"))

    data class BackInStockFeature(val isProductBackInStockAlertOpen: Boolean)

    // CMS page (CustomPageFragment, CmsPageLoader): the retail-store build switch, its CMS pages,
    // and the app id the CMS is asked with.
    @JvmStatic fun isRetailStore(): Boolean = flag("retailStoreEnabled")
    @JvmStatic fun getRetailStorePageCodes(): List<String> =
        settings.getAsJsonArray("retailStorePageCodes")?.map { it.asString } ?: emptyList()
    @JvmStatic val appId: String get() = string("appId")

    // settings (SwitchLangFragment, SwitchEmailLangFragment): the languages offered for switching, in
    // the configured order, each with its display name
    @JvmStatic val supportedLanguages: Map<String, Map<String, String>>
        get() = settings.getAsJsonObject("supportedLanguages").entrySet().associateTo(LinkedHashMap()) { (key, value) ->
            key to value.asJsonObject.entrySet().associate { it.key to it.value.asString }
        }
}
