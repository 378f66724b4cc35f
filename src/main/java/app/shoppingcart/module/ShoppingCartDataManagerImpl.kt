package app.shoppingcart.module

import androidx.lifecycle.MutableLiveData
import app.core.base.config.provider.ApplicationProvider
import app.core.base.rx.RxUtils
import app.network.shoppingcart.ShoppingCartApiClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import modules.shoppingcart.ShoppingCartDataManager

/**
 * The cart's data manager: it loads the cart from the cart API (keeping its JSON in the local
 * store) or from that kept JSON, and publishes it in [cart].
 */
class ShoppingCartDataManagerImpl : ShoppingCartDataManager {
    var lastSource: ShoppingCartDataManager.Source? = null
        private set

    /** The cart last loaded. */
    val cart = MutableLiveData<ShoppingCartV4>()

    /** The message of the last load that failed. */
    val loadError = MutableLiveData<String>()

    /** The shipping area the cart is asked for; 0 is the cart's own. */
    var shippingAreaId = 0L

    override val shoppingCart: ShoppingCartV4?
        get() = cart.value

    override fun fetch(source: ShoppingCartDataManager.Source) {
        lastSource = source
        val localStore = ShoppingCartLocalStore()
        if (source == ShoppingCartDataManager.Source.FromJson) {
            cart.value = Gson().fromJson(localStore.loadDefaultData(), ShoppingCartV4::class.java)
            return
        }
        ShoppingCartApiClient.getShoppingCart(ApplicationProvider.getInstance().getShopSetting().shopId, shippingAreaId)
            .compose(RxUtils.schedulersHandling())
            .subscribe({
                localStore.saveDefaultData(keptCartGson.toJson(it))
                cart.value = it
            }, { loadError.value = it.message ?: it.toString() })
    }

    companion object {
        /** Writes the kept cart with its null keys: its readers (ShoppingCartLocalStore, SalePageMatcher) read every key. */
        val keptCartGson: Gson = GsonBuilder().serializeNulls().create()
    }
}
