/*
 * Fetches the shopping cart item count from the web API and publishes it through a shared
 * LiveData. refreshCartCount takes the shop id from the application settings and runs the request
 * through the shared scheduler transformer. CartCountSubscriber then parses the text response,
 * posts the number and notifies the optional callback.
 */
package i.a.f.helper

import androidx.lifecycle.MutableLiveData
import app.core.base.config.provider.ApplicationProvider
import app.core.rx.BaseSubscriber
import app.core.base.rx.RxUtils
import com.torlanix.base.api.TorlaNixApiClientV2

object ShoppingCartCounter {

    interface CartCountCallback {

        fun onSuccess()

    }

    private class CartCountSubscriber internal constructor(private val callback: CartCountCallback?) : BaseSubscriber<String>() {

        override fun onNext(itemCount: String) {
            // A blank response updates nothing and skips the callback, while non-numeric text
            // makes parseInt throw NumberFormatException.
            if (itemCount.isNotBlank()) {
                val count = Integer.parseInt(itemCount)
                // postValue can be called off the main thread, and observers receive the value
                // later on the main thread.
                cartItemCount.postValue(count)
                callback?.onSuccess()
            }
        }

    }

    /**
     * Has no value until the first successful refresh posts one.
     */
    val cartItemCount = MutableLiveData<Int>()

    /** For callers that reach the counter as an instance. */
    val instance: ShoppingCartCounter get() = this

    fun refreshCartCount(callback: CartCountCallback?) {
        val apiDomain = ApplicationProvider.getInstance().getShopSetting().shopId
        val subscription = TorlaNixApiClientV2.webApiService
                .getShoppingCartItemCount(apiDomain.toString())
                .compose(RxUtils.schedulersHandling())

        subscription.subscribeWith(CartCountSubscriber(callback))
    }
}
