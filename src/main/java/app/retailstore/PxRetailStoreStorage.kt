package app.retailstore

import android.content.Context
import android.content.SharedPreferences

/** The retail store the member picked and where it delivers, kept in the app's preferences. */
class PxRetailStoreStorage private constructor(private val prefs: SharedPreferences) {

    var storeName: String
        get() = prefs.getString("storeName", "") ?: ""
        set(value) = prefs.edit().putString("storeName", value).apply()

    var address: String
        get() = prefs.getString("address", "") ?: ""
        set(value) = prefs.edit().putString("address", value).apply()

    var isAddressHidden: Boolean
        get() = prefs.getBoolean("addressHidden", false)
        set(value) = prefs.edit().putBoolean("addressHidden", value).apply()

    /** A delivery area is stored once an address is. */
    fun hasDeliveryArea(): Boolean = address.isNotEmpty()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PxRetailStoreStorage =
            PxRetailStoreStorage(context.applicationContext.getSharedPreferences("com.torlanix.PxRetailStore", Context.MODE_PRIVATE))
    }
}
