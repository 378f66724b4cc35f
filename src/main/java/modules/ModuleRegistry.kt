/*
 * Loads every Module through ServiceLoader, starts the main ones in a fixed order and hands them
 * out by type. initModules must run first: each lookup searches modules, and reading it earlier
 * throws UninitializedPropertyAccessException. The main modules are found once and cached through
 * lazies, while the others are searched on each call. A missing required module makes its lookup
 * throw RuntimeException; the tab lookups return null instead.
 */
package modules

import android.content.Context
import app.core.module.coupon.CouponModule
import modules.analytics.ModuleAnalytics
import modules.shoppingcart.AppModule as ModuleApp
import modules.network.ModuleNetwork
import modules.provider.ModuleProvider
import app.base.module.ModuleService
import modules.routes.StorageModule as ModuleStorage
import modules.web.WebModule
import java.util.ServiceLoader

object ModuleRegistry {
    /**
     * Set only by initModules, in ServiceLoader's order; when two entries share a type, each find
     * takes the first.
     */
    lateinit var modules: List<Module>
        private set

    /**
     * Each lazy searches on first read and then keeps that instance, so a later initModules call
     * that replaces modules does not change it. A search that throws stores nothing and runs again
     * on the next read.
     */
    private val lazyAppModule: Lazy<ModuleApp> = lazy {
        modules.find { it is ModuleApp }
            as? ModuleApp
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleApp::class.java.simpleName}")
    }
    private val lazyServiceModule: Lazy<ModuleService> = lazy {
        modules.find { it is ModuleService } as? ModuleService
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleService::class.java.simpleName}")
    }
    private val lazyAnalyticsModule: Lazy<ModuleAnalytics> = lazy {
        modules.find { it is ModuleAnalytics } as? ModuleAnalytics
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleAnalytics::class.java.simpleName}")
    }
    private val lazyNetworkModule: Lazy<ModuleNetwork> = lazy {
        modules.find { it is ModuleNetwork } as? ModuleNetwork
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleNetwork::class.java.simpleName}")
    }
    private val lazyModuleProvider: Lazy<ModuleProvider> = lazy {
        modules.find { it is ModuleProvider } as? ModuleProvider
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleProvider::class.java.simpleName}")
    }
    private val lazyStorageModule: Lazy<ModuleStorage> = lazy {
        modules.find { it is ModuleStorage } as? ModuleStorage
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleStorage::class.java.simpleName}")
    }

    val serviceModule: ModuleService
            get() = lazyServiceModule.value

    val networkModule: ModuleNetwork
            get() = lazyNetworkModule.value

    val moduleProvider: ModuleProvider
            get() = lazyModuleProvider.value

    val storageModule: ModuleStorage
            get() = lazyStorageModule.value

    val appModule: ModuleApp
            get() = lazyAppModule.value

    /** Lets Java callers write ModuleRegistry.getInstance(). */
    @JvmStatic
    fun getInstance() = this

    /** The app's event bus (the product page's cart-button taps). */
    fun getEventBus(): de.greenrobot.event.EventBus = de.greenrobot.event.EventBus.getDefault()

    /**
     * Searched on each call, not cached; initModules does not start the coupon module.
     */
    fun getCouponModule(): CouponModule = modules.find { it is CouponModule } as? CouponModule
        ?: throw RuntimeException("ModuleProvider can't find ${CouponModule::class.java.simpleName}")

    /**
     * ModuleProvider is initialized with context and refreshManager before anything else. The app,
     * service, analytics, network and storage modules then start in that order. A missing module
     * throws and skips every later start; with no network module, for example, storage never
     * starts.
     */
    fun initModules(context: Context, refreshManager: RefreshManager) {
        // ServiceLoader creates each Module listed in the service files with its no-argument
        // constructor during iteration, and toList does all of that here.
        modules = ServiceLoader.load(Module::class.java).iterator().asSequence().toList()
        //使用 ModuleProvider 進行初始化
        (modules.find { it is ModuleProvider } as? ModuleProvider
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleProvider::class.java.simpleName}"))
            .initialize(context, refreshManager)
        //再逐一初始化其他的 Module
        (modules.find { it is ModuleApp } as? ModuleApp
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleApp::class.java.simpleName}"))
            .start()
        (modules.find { it is ModuleService } as? ModuleService
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleService::class.java.simpleName}"))
            .start()
        (modules.find { it is ModuleAnalytics } as? ModuleAnalytics
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleAnalytics::class.java.simpleName}"))
            .start()
        (modules.find { it is ModuleNetwork } as? ModuleNetwork
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleNetwork::class.java.simpleName}"))
            .start()
        (modules.find { it is ModuleStorage } as? ModuleStorage
            ?: throw RuntimeException("ModuleProvider can't find ${ModuleStorage::class.java.simpleName}"))
            .start()
    }

    // The web module, found like the coupon module.
    fun getWebModule(): WebModule = modules.find { it is WebModule } as? WebModule
        ?: throw RuntimeException("ModuleProvider can't find ${WebModule::class.java.simpleName}")
    // The modules that give the shop home (ShopMainFragmentV2) a tab of their own; a tab whose
    // module the app does not register is left out.
    val hotSaleRankingModule: TabModule?
        get() = tabModule("HotSaleRanking")

    fun getInfoModule(): TabModule? = tabModule("InfoModule")

    fun getPromotionModule(): TabModule? = tabModule("PromotionList")

    /**
     * Returns the first TabModule whose tab equals the name exactly, or null. For example,
     * getInfoModule gets null when no registered tab module has the tab "InfoModule".
     */
    private fun tabModule(tab: String): TabModule? = modules.filterIsInstance<TabModule>().firstOrNull { it.tab == tab }

    /** The login module, which names its screens without the bottom bar. */
    fun getLModule(): NavHiddenScreens = modules.filterIsInstance<NavHiddenScreens>().firstOrNull()
        ?: throw RuntimeException("ModuleProvider can't find ${NavHiddenScreens::class.java.simpleName}")
}
