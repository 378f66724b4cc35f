/*
 * Bootstraps the application process in two stages. attachBaseContext decides whether this process
 * is initialized at all, leaving appComponent null when it skips, and onCreate does nothing unless
 * that field was set. onCreate then sets process-wide singletons in a fixed sequence: the Facebook
 * SDK, the event bus, service and locale delegates, crash report keys, the network data config,
 * the home theme template, lifecycle callbacks, the CMS and module holders, and finally the
 * router. Some steps depend on earlier ones, such as ModuleManager.init running before its modules
 * are scanned for route atlases, so the order matters.
 */
package com.torlanix

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.shop.ActivityLifecycleObserver
import app.shop.ActivityTracker
import app.shop.AppComponent
import app.shop.ComponentDelegateImpl
import app.shop.DrawableResources
import app.shop.MemberInfo
import app.shop.ModuleLoadListener
import app.shop.RawResources
import app.shop.classifier.AppModuleClassifier
import app.shop.cms.CmsContextProvider
import app.announcement.base.config.AppConfig
import app.shop.common.config.CmsConfig
import app.shop.common.config.ThemeVersion
import app.shop.common.config.locale.LocaleConfig
import app.shop.common.facebook.FacebookManager
import app.shop.common.holder.ApplicationHolder
import app.shop.common.image.ImageCacheConfig
import app.shop.common.module.ModuleConfig
import app.shop.common.module.ModuleManager
import app.shop.common.module.RouterModule
import app.shop.common.provider.component.ComponentProvider
import app.shop.common.provider.event.EventHandlerProvider
import app.shop.common.provider.service.ServiceProvider
import app.shop.common.route.CommonRouteAtlas
import app.shop.common.util.CrashReportManager
import app.shop.common.util.PlaceholderProvider
import app.shop.common.util.ShopHomeTemplateHolder
import app.shop.common.util.helper.ResourceHelper
import app.shop.common.util.locale.LocaleManager
import app.shop.delegate.DefaultServiceDelegate
import app.shop.global.GlobalRouteAtlas
import app.shop.navigation.res.NavBackStackEntryInterceptorFactory
import app.shop.network.NetworkConfig
import app.shop.network.cipher.AesCipher
import app.shop.router.RouteAtlas
import app.shop.router.RouterEngine
import app.shop.router.RouterInitializer
import app.shop.router.RouterService
import app.shop.router.graph.NavGraphManager
import app.shop.router.interceptor.InterceptorRegistry
import app.shop.router.interceptor.PathInterceptor
import app.shop.router.matcher.RouteMatcher
import app.shop.services.DefaultEventHandler
import app.shop.services.ServiceConfig
import app.shop.services.ServiceManager
import app.shop.setting.ShopSetting
import app.shop.utils.CommonUtils
import com.facebook.FacebookSdk
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.torlanix.data.Builder
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.exception.InitException
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashSet
import modules.ImageDetailProvider
import modules.ModuleHolder

@Suppress("TooManyFunctions")
class NyApp : Application() {

    /**
     * Stays null when attachBaseContext returns early; onCreate uses that null as the signal to
     * skip all initialization.
     */
    @JvmField
    var appComponent: AppComponent? = null

    override fun attachBaseContext(base: Context) {
        // isolated processes (e.g. WebView renderers) skip the app initialization
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Process.isIsolated()) {
                super.attachBaseContext(base)
                return
            }
        } else {
            // The process list is read only as a probe and the result is discarded. A
            // SecurityException here takes the same early return as an isolated process on newer
            // versions.
            try {
                (base.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            } catch (e: SecurityException) {
                super.attachBaseContext(base)
                return
            }
        }
        // Only reached in processes that passed the checks above. From here on, onCreate sees a
        // non-null component.
        appComponent = AppComponent(this)
        AppConfig.application = base

        // FirebaseApp is initialized here only when the build fingerprint equals "robolectric"; on
        // any other fingerprint this step is skipped.
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }
        super.attachBaseContext(base)
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onCreate() {
        super.onCreate()
        // Copied into a local so the later uses see one non-null value.
        val privateBill = appComponent
        if (privateBill != null) {
            if (ApplicationHolder.instance == null) {
                ApplicationHolder.instance = ApplicationHolder(this)
            }
            val facebookManager = FacebookManager.getInstance()
            // onCreate stops with a NullPointerException when the Facebook manager has no
            // sdkHelper, before the SDK is initialized.
            facebookManager.sdkHelper ?: throw NullPointerException()

            FacebookSdk.sdkInitialize(AppComponent.context)

            ServiceConfig.instance = ServiceConfig(ServiceConfig.Builder(AppComponent.application))

            if (AppConfig.isStethoEnabled() && "robolectric" != Build.FINGERPRINT) {
                // for network and database debug
                Stetho.initializeWithDefaults(AppComponent.application)
            }

            try {
                // throwSubscriberException is cleared on the builder before the instance is
                // created. installDefaultEventBus sets the default instance under the class lock,
                // so only one caller can set it. A second attempt throws, and the catch below
                // ignores it.
                val eventBusBuilder = EventBus.builder()
                eventBusBuilder.throwSubscriberException(false)
                eventBusBuilder.installDefaultEventBus()
            } catch (e: EventBusException) {
                // instance already exists.
            }

            // These delegates are assigned on every onCreate run, replacing whatever the providers
            // held before.
            EventHandlerProvider.getInstance().delegate = DefaultEventHandler()
            ServiceProvider.getInstance().delegate = DefaultServiceDelegate()
            LocaleManager.instance = LocaleManager(LocaleConfig(AppComponent.context), null)

            val memberInfo = MemberInfo()
            // The Crashlytics user id is set only for a member id other than -1, and only when
            // crash reporting is enabled.
            if (memberInfo.getMemberId().toLong() != -1L) {
                // Set User id for crashlytics events
                val crashReportManager = CrashReportManager.getInstance()
                val id = memberInfo.getUserId()
                if (crashReportManager.isEnabled) {
                    crashReportManager.getCrashlytics().setUserId(id)
                }
            }

            val crashReportManager = CrashReportManager.getInstance()
            // Set some custom key-value pairs for crashlytics reports
            with(crashReportManager) {
                // The custom keys record the shop id and server host names, so a crash report
                // shows which configuration the process ran with.
                if (isEnabled) {
                    getCrashlytics().setCustomKey("NyConfig.SHOP_ID", AppConfig.getShopId())
                    getCrashlytics().setCustomKey("NyConfig.API_SERVER_HOST_NAME", AppConfig.getApiServerHostName())
                    getCrashlytics().setCustomKey("NyConfig.API2_SERVER_HOST_NAME", AppConfig.getApi2ServerHostName())
                    getCrashlytics().setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", AppConfig.getCdnServerHostName())
                    getCrashlytics().setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", AppConfig.getWebServerHostName())
                }
            }

            // The component delegate wraps the same AppComponent that the later steps fill in.
            ComponentProvider.getInstance().delegate = ComponentDelegateImpl(privateBill)

            // Debug mode is always passed as false here, and SSL is enabled as the inverse of
            // AppConfig.isSslDisabled.
            val builder = Builder(AppConfig.getShopId())
                .webApiServer(AppConfig.getApiServerHostName())
                .appDomainServer(AppConfig.getAppDomainServer())
                .api2Server(AppConfig.getApi2ServerHostName())
                .cdnServer(AppConfig.getCdnServerHostName())
                .cyteroServer(AppConfig.getCyteroServer())
                .websiteDomain(AppConfig.getWebServerHostName())
                .trackDomain(AppConfig.trackDomain)
                .aesCipher(
                    AesCipher(
                        AppConfig.aesKey,
                        AppConfig.aesIv,
                        AppConfig.aesSalt
                    )
                )
                .appVer(AppConfig.getAppVersion())
                .enableDataDroidLog(AppConfig.isDataDroidLogEnabled())
                .enableSSL(!AppConfig.isSslDisabled())
                .isOverrideHostNameVerify(AppConfig.isOverrideHostNameVerify())
                .isDebug(false)

            // The built config is stored on the component and then copied into NetworkConfig, so
            // both refer to the same object.
            privateBill.dataConfig =
                builder.cmsServerHostName(AppConfig.cmsServerHostName)
                    .appCdnServer(AppConfig.getAppCdnServer())
                    .graphQLHostName(AppConfig.getGraphQLHostName())
                    .build()
            NetworkConfig.dataConfig = privateBill.dataConfig

            // Runs after the network config is set and before the placeholder and theme template
            // are loaded.
            initGlideCache()

            PlaceholderProvider.instance = PlaceholderProvider(AppComponent.application, DrawableResources.bg_default)
            val templateHolder = ShopHomeTemplateHolder.getInstance()
            val gson = NetworkConfig.gson
            // Picks the theme JSON resource. Only ThemeVersion.CURRENT selects theme_json; every
            // other version falls back to theme_json_old.
            val stream = if (AppConfig.getThemeVersion() == ThemeVersion.CURRENT) {
                AppComponent.application.resources.openRawResource(RawResources.theme_json)
            } else {
                AppComponent.application.resources.openRawResource(RawResources.theme_json_old)
            }
            val outputStream = ByteArrayOutputStream()
            // The raw resource is read fully into memory and decoded with the platform's default
            // charset by toString. An IOException leaves json null.
            val json: String? = try {
                val bytes = stream.readBytes()
                outputStream.write(bytes)
                outputStream.close()
                stream.close()
                outputStream.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // Gson returns null for a null JSON string, so a failed read leaves the holder's
            // template null instead of throwing.
            templateHolder.template = gson.fromJson(json, ShopHomeTemplate::class.java)

            // The lifecycle watcher and shop info are set before ShopSetting and ServiceManager
            // are initialized.
            privateBill.initProcessLifecycleWatcher()
            privateBill.shopInfo = CommonUtils.createShopInfo(
                AppComponent.application
            )
            ShopSetting.init(this)

            ServiceManager.getInstance().init(AppComponent.application)

            val activityTracker = ActivityTracker(privateBill)
            privateBill.activityTracker = activityTracker

            val lifecycleObserver = ActivityLifecycleObserver(privateBill)
            privateBill.lifecycleObserver = lifecycleObserver

            val application = AppComponent.application
            // The observer is registered before the tracker, so for each activity event the
            // observer's callback runs first.
            application.registerActivityLifecycleCallbacks(lifecycleObserver)
            AppComponent.application.registerActivityLifecycleCallbacks(privateBill.activityTracker)

            // init Cms context by reflection, the CMS module may be absent
            try {
                // Any exception while loading or creating the class is swallowed, and cmsContext
                // then keeps its previous value.
                val cmsContext = Class.forName("com.torlanix.cms.CmsContext")
                privateBill.cmsContext = cmsContext.newInstance() as CmsContextProvider
            } catch (e: Exception) {
                // skip
            }

            CmsConfig.instance = CmsConfig(AppComponent.application, AppConfig.isCmsEnabled)
            ResourceHelper.instance = ResourceHelper(AppComponent.application)
            ModuleConfig.classifier = AppModuleClassifier()
            // the module factory: picture taps and the loyalty points' Know more
            ModuleHolder.instance = ImageDetailProvider()
            // The same ImageDetailProvider instance serves as both the module instance and the
            // component factory.
            ModuleHolder.componentFactory = ModuleHolder.instance

            val appComponent = this.appComponent
            if (appComponent != null) {
                // ModuleManager.init has to run before getModules is read below, where the modules
                // are scanned for route atlases.
                ModuleManager.init(AppComponent.context, ModuleLoadListener(appComponent))
            }

            // Both sets are HashSets, so atlases that are equal appear once, and their order
            // within each set is not defined.
            val nyInitList = HashSet<RouteAtlas>().apply {
                add(GlobalRouteAtlas()) // global nyInit
            }

            val globalRouterInterceptor = NavBackStackEntryInterceptorFactory.global_interceptor
            val nyRouterInitSet = HashSet<RouteAtlas>().apply {
                add(CommonRouteAtlas())
            }
            // Only modules that implement RouterModule add their route atlas to the router set.
            ModuleManager.getModules().forEach {
                if (it is RouterModule) {
                    nyRouterInitSet.add(it.getRouteAtlas())
                }
            }
            // The + operator yields a new set: the global atlas first, then the router atlases,
            // with duplicates dropped.
            val initList = nyInitList + nyRouterInitSet
            // This guard makes the router setup run once per process. Any later onCreate skips it
            // because of the flag set below.
            if (!RouterInitializer.isInitialized) {
                val logger = RouterEngine.logger
                RouterEngine.logger = logger
                logger.log(message = "NyRouter init start.")
                // The context, router service and nav graph manager are set up under the engine
                // lock, and isInitialized is set last in that block.
                synchronized(RouterEngine.lock) {
                    RouterEngine.context = this
                    RouterEngine.routerService = RouterService(RouteMatcher(), InterceptorRegistry())
                    val context = RouterEngine.context ?: throw InitException("_NyRouter context not init!")
                    NavGraphManager.init(context, globalRouterInterceptor) { }
                    RouterEngine.logger.log(message = "NyRouter init success!")
                    RouterEngine.isInitialized = true
                    Handler(Looper.getMainLooper())
                }
                RouterInitializer.isInitialized = true
                RouterEngine.logger.log(message = "NyRouter init over.")
                // Each atlas first has its navigation graph inflated and then its interceptors
                // registered, in the iteration order of initList.
                initList.forEach { routeAtlas ->
                    if (routeAtlas != null) {
                        val graphResId = routeAtlas.getNavGraphResId()
                        NavGraphManager.navInflater.inflate(this, graphResId) { }
                    }
                    if (routeAtlas != null) {
                        val list = routeAtlas.getInterceptors()
                        if (list != null) {
                            // Registering interceptors requires the engine to be initialized,
                            // which the locked block above did.
                            if (!RouterEngine.isInitialized) {
                                throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                            }
                            // The engine instance is created lazily under the class lock, so it is
                            // created only once even across threads.
                            synchronized(RouterEngine::class.java) {
                                if (RouterEngine.instance == null) {
                                    RouterEngine.instance = RouterEngine(null)
                                }
                            }
                            val registry = RouterEngine.routerService.interceptorRegistry
                            // interceptors matching the empty path apply globally and go first
                            val globalInterceptors = list.filterIsInstance<PathInterceptor>()
                                .filter { it.matches("") }
                            // Inserting at index 0 puts each atlas's global interceptors ahead of
                            // those already registered. With atlas A giving [a1] and then atlas B
                            // giving [b1], the list becomes [b1, a1].
                            registry.globalInterceptors.addAll(0, globalInterceptors)
                            // The copy keeps the caller's list unchanged. The interceptors left
                            // after removing the global ones are appended in atlas order.
                            val remaining = list.toMutableList()
                            CommonUtils.removeWhere(remaining) { it in globalInterceptors }
                            registry.interceptors.addAll(remaining)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the image cache config at most once, using AppConfig.imageCacheSize; if an instance
     * already exists, it is kept and the size is not applied.
     */
    private fun initGlideCache() {
        val cacheSize = AppConfig.imageCacheSize
        if (ImageCacheConfig.instance == null) {
            ImageCacheConfig.instance =
                ImageCacheConfig(cacheSize)
        }
    }
}
