package app.shop.px

import android.content.Context
import app.common.RetailChannelPrefsFactory
import app.welcomepage.WelcomePageRepository
import com.google.gson.Gson

/**
 * Brings a PX shop's store data up to date when the shop home resumes: the retail store channels
 * (the PX home's tabs, PxRetailStoreStorage) are fetched again and kept, as the welcome page keeps
 * them; an empty answer leaves the kept channels in use.
 */
class PxShopUpdater(private val context: Context) {
    suspend fun update() {
        val channels = WelcomePageRepository(context).loadRetailStoreChannels()
        if (channels.isNotEmpty()) {
            RetailChannelPrefsFactory.create(context).prefs.edit()
                .putString("com.torlanix.shareprefs.px.retail.store.channel", Gson().toJson(channels))
                .apply()
        }
    }
}
