/*
 * Boots the Robolectric application as NyApp with StandInServer running, and checks what its
 * startup leaves in place: the app component, SDK settings, modules, router and network clients.
 * Two more tests build extra NyApp instances by hand. Each attaches a base context by reflection
 * and then calls onCreate. This shows that the router is built once per process and that an
 * isolated process sets nothing up.
 */
package com.torlanix

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.api.coroutines.ApiClientCoroutines
import app.shop.common.module.ModuleManager
import app.shop.common.util.ShopHomeTemplateHolder
import app.shop.navigation.res.NavBackStackEntryInterceptorFactory
import app.shop.router.RouterEngine
import app.shop.router.RouterInitializer
import app.shop.router.graph.NavGraphManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quantumgraph.sdk.QG
import de.greenrobot.event.EventBus
import modules.analytics.AnalyticsModule
import modules.provider.AppModuleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess
import standin.StandInServer
import app.shoppingcart.module.ShoppingCartModule
import app.ui.helper.UiHelper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun startSetsUpSdksConfigModulesAndRouter() {
        // Robolectric has already run the application's onCreate by the time the test gets the
        // instance.
        val app = RuntimeEnvironment.getApplication() as NyApp
        assertNotNull(app.appComponent)

        // SDKs and settings
        assertNotNull(EventBus.getDefault())
        // The Crashlytics custom keys carry the configured shop id and API host.
        assertEquals("2", FirebaseCrashlytics.getInstance().customKeys["NyConfig.SHOP_ID"])
        assertEquals("127.0.0.1:18443", FirebaseCrashlytics.getInstance().customKeys["NyConfig.API_SERVER_HOST_NAME"])
        assertEquals("current", ShopHomeTemplateHolder.getInstance().template?.name)
        assertNotNull(app.appComponent!!.dataConfig?.aesCipher)

        // modules found through ServiceLoader and started; the analytics module starts Appier
        val modules = ModuleManager.getModules()
        assertTrue(modules.any { it is AppModuleProvider })
        assertTrue(modules.any { it is AnalyticsModule })
        // the cart and promotion modules built their components
        assertNotNull((modules.first { it is ShoppingCartModule } as ShoppingCartModule).getDataManager())
        assertNotNull(UiHelper.promotionComponent)
        assertEquals("shop-appier-app", QG.appId)

        // router: nav graphs read, global interceptor set
        assertTrue(RouterInitializer.isInitialized)
        // Route keys resolve to activity class names.
        assertEquals("com.torlanix.MainActivity", RouterEngine.routerService.routeMatcher.match("main"))
        assertEquals("com.torlanix.DeepLinkActivity", RouterEngine.routerService.routeMatcher.match("deeplink"))
        // assertSame needs the same instance, not an equal one.
        assertSame(NavBackStackEntryInterceptorFactory.global_interceptor, NavGraphManager.globalInterceptor)

        // network clients built
        assertNotNull(ApiClientCoroutines.bffClient)
    }

    @Test
    fun routerIsSetUpOncePerProcess() {
        val app = RuntimeEnvironment.getApplication() as NyApp
        // The service is captured before the second app starts, so assertSame can show that its
        // onCreate did not replace it.
        val service = RouterEngine.routerService
        val second = NyApp()
        // Gives the new instance the first app's base context, as the system would before
        // onCreate.
        attach(second, app.baseContext)
        second.onCreate()
        assertSame(service, RouterEngine.routerService)
    }

    @Test
    fun isolatedProcessSkipsSetup() {
        val app = RuntimeEnvironment.getApplication() as NyApp
        // Set before the new instance is attached and created, so both steps see an isolated
        // process.
        ShadowProcess.setIsolatedUid()
        val isolated = NyApp()
        attach(isolated, app.baseContext)
        // Attaching alone builds no component here.
        assertNull(isolated.appComponent)
        // onCreate sets nothing up, and does not fail
        isolated.onCreate()
        assertNull(isolated.appComponent)
    }

    private fun attach(app: NyApp, base: Context) {
        // getDeclaredMethod looks only at methods NyApp itself declares, so this relies on NyApp
        // overriding attachBaseContext; setAccessible lets the protected method be called.
        NyApp::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, base)
    }
}
