package app.announcement

import android.content.Context
import android.content.SharedPreferences
import app.shop.AppComponent

/**
 * The app's device guid, stored when the device registers for push notifications.
 */
class AppGuidManager {
    @JvmField
    var preferences: SharedPreferences? = null

    fun init() {
        preferences = AppComponent.context.getSharedPreferences("com.torlanix.app.guid.preference", Context.MODE_PRIVATE)
    }

    fun getGuid(): String = preferences?.getString("com.torlanix.app.guid", "").orEmpty()
}
