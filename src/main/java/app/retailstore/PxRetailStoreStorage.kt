package app.retailstore

import android.content.Context

/** The retail store the member picked (PX shops), kept in preferences; null when none. */
class PxRetailStoreStorage private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.px.retailstore", Context.MODE_PRIVATE)

    fun getRetailStoreId(): Int? = prefs.getInt(KEY_ID, 0).takeIf { it != 0 }

    fun setRetailStoreId(id: Int?) = prefs.edit().putInt(KEY_ID, id ?: 0).apply()

    companion object {
        private const val KEY_ID = "retailStoreId"

        @JvmStatic
        fun getInstance(context: Context) = PxRetailStoreStorage(context.applicationContext)
    }
}
