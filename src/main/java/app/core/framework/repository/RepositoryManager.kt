package app.core.framework.repository

import modules.ModuleRegistry
import modules.shoppingcart.ShoppingCartDataManager

/** The app's cached data; a copy marked dirty is fetched again. */
class RepositoryManager private constructor() {
    private val cacheManager = CacheManager()

    fun getCacheManager(): CacheManager = cacheManager

    class CacheManager {
        /** The cart (the only cache kept here) is fetched again from the server. */
        fun markDirty(key: ShoppingCartDataManager.Source) {
            ModuleRegistry.appModule.getDataManager().fetch(key)
        }
    }

    companion object {
        private val instance = RepositoryManager()

        @JvmStatic
        fun getInstance(): RepositoryManager = instance
    }
}
