package testsupport

import modules.routes.StorageModule
import modules.shoppingcart.AppModule
import modules.shoppingcart.ShoppingCartDataManager

// The app's cart and promotion modules are not in the build yet (see README, "Left out of
// the build"); ModuleRegistry.initModules needs one module of each kind, so the tests register these
// until those modules land.

class PendingAppModule : AppModule {
    var started = false
    override fun getDataManager(): ShoppingCartDataManager = throw UnsupportedOperationException()
    override fun initModule() { started = true }
    override fun getActivityClassName(): String = ""
}

class PendingStorageModule : StorageModule {
    override fun initComponent() {}
    override fun getPromoteInfoActivityName() = ""
    override fun getPromotionDetailInfoActivityName() = ""
    override fun getPromoteDetailFragmentName() = ""
    override fun getPromoteDetailV2FragmentName() = ""
    override fun getPromotionListFragmentName() = ""
    override fun getPromotionDiscountNewestListFragmentName() = ""
}
