/*
 * Reads the retail store channels stored as a JSON list in the "com.torlanix.shareprefs.px"
 * preferences: the factory opens that file, and RetailChannelPrefs decodes the entry on each read.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import app.welcomepage.data.RetailStoreChannelWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The retail store channels kept on the device, as JSON under
 * "com.torlanix.shareprefs.px.retail.store.channel".
 */
class RetailChannelPrefs(val prefs: SharedPreferences) {
    /**
     * Parsed anew on every access; a missing key gives an empty list rather than null.
     */
    val channels: List<RetailStoreChannelWrapper>
        get() = prefs.getString("com.torlanix.shareprefs.px.retail.store.channel", null)
            ?.let { Gson().fromJson<List<RetailStoreChannelWrapper>>(it, object : TypeToken<List<RetailStoreChannelWrapper>>() {}.type) }
            ?: emptyList()
}

object RetailChannelPrefsFactory {
    @JvmStatic
    fun create(context: Context) = RetailChannelPrefs(context.getSharedPreferences("com.torlanix.shareprefs.px", Context.MODE_PRIVATE))
}
