package app.core.backinstock.service

import android.app.Activity
import android.content.Context
import app.announcement.base.config.AppConfig
import app.api.coroutines.MutationCoroutine
import app.base.id.IdManager
import app.base.util.nav.NavigationUtils
import app.core.util.MessageUtils
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subscribes the member to (and cancels) the back-in-stock alert of a sold-out SKU by the
 * back-in-stock mutations, and shows the back end's answer. [title] and [subtitle] name the SKU.
 */
open class BackInStockNotifier(val context: Context) {
    var title: String? = null
    var subtitle: String? = null

    fun interface MemberCallback {
        fun onFinish()
    }

    fun interface GuestCallback {
        fun onFinish()
    }

    fun subscribeMember(salePageId: String, skuId: String, callback: MemberCallback) = launch(callback::onFinish) {
        val response = MutationCoroutine(Android_subscribeBackInStockMutation(AppConfig.getShopId(), salePageId, skuId, IdManager().memberCode)).execute()
        response.data?.subscribeBackInStock?.message ?: response.errors?.firstOrNull()?.message
    }

    /** The mutations take a member code: a guest is asked to log in first. */
    fun subscribeGuest(salePageId: String, skuId: String, callback: GuestCallback) {
        showLogin()
        callback.onFinish()
    }

    fun cancel(salePageId: String, skuId: String, callback: MemberCallback) = launch(callback::onFinish) {
        val response = MutationCoroutine(Android_backInStockListCancelMutation(AppConfig.getShopId(), salePageId, skuId, IdManager().memberCode)).execute()
        response.data?.deleteBackInStock?.message ?: response.errors?.firstOrNull()?.message
    }

    fun showLogin() {
        (context as? Activity)?.let { NavigationUtils.openLoginPage(it) }
    }

    /** Runs the mutation, shows its message (or the failure's), then tells the caller. */
    private fun launch(onFinish: () -> Unit, mutation: suspend () -> String?) {
        CoroutineScope(Dispatchers.Main).launch {
            val message = runCatching { mutation() }.getOrElse { it.message }
            message?.let { MessageUtils.showToast(context, listOfNotNull(title, subtitle, it).joinToString(" ")) }
            onFinish()
        }
    }
}
