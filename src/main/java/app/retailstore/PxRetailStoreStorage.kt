package app.retailstore

import android.content.Context
import app.announcement.model.shop.tab.TabItem
import app.common.RetailChannelPrefsFactory

/**
 * The PX shop's retail store data on the device, in the prefs the welcome page keeps the retail
 * store channels in ("com.torlanix.shareprefs.px"): the channels (one PX home tab each) and the
 * member's store (id, name, delivery address and area; none picked until the store selector saves
 * one).
 */
class PxRetailStoreStorage private constructor(context: Context) {

    private val channelPrefs = RetailChannelPrefsFactory.create(context.applicationContext)
    private val prefs = channelPrefs.prefs

    /** The member's store, 0 when none was picked. */
    var storeId: Int
        get() = prefs.getInt(KEY_STORE_ID, 0)
        set(value) = prefs.edit().putInt(KEY_STORE_ID, value).apply()

    var storeName: String
        get() = prefs.getString(KEY_STORE_NAME, null) ?: ""
        set(value) = prefs.edit().putString(KEY_STORE_NAME, value).apply()

    var address: String
        get() = prefs.getString(KEY_ADDRESS, null) ?: ""
        set(value) = prefs.edit().putString(KEY_ADDRESS, value).apply()

    var deliveryArea: String
        get() = prefs.getString(KEY_DELIVERY_AREA, null) ?: ""
        set(value) = prefs.edit().putString(KEY_DELIVERY_AREA, value).apply()

    var isAddressHidden: Boolean
        get() = prefs.getBoolean(KEY_ADDRESS_HIDDEN, false)
        set(value) = prefs.edit().putBoolean(KEY_ADDRESS_HIDDEN, value).apply()

    /** Whether the cart still shows the hint to pick a retail store. */
    var showRetailStoreHint: Boolean
        get() = prefs.getBoolean(KEY_SHOW_HINT, true)
        set(value) = prefs.edit().putBoolean(KEY_SHOW_HINT, value).apply()

    fun getRetailStoreId(): Int? = storeId.takeIf { it != 0 }

    fun hasDeliveryArea(): Boolean = deliveryArea.isNotEmpty()

    /** The member has no store yet while the shop has stores to pick from. */
    fun needsStoreSelection(): Boolean = getRetailStoreId() == null && channelPrefs.channels.isNotEmpty()

    /** One tab per stored channel, of its service type, in the order the back end gave them. */
    fun getStoreList(): List<TabItem> = channelPrefs.channels.map {
        TabItem(
            typeValue = it.serviceType,
            title = it.name,
            analyticsName = it.serviceType,
        )
    }

    companion object {
        private const val KEY_STORE_ID = "com.torlanix.shareprefs.px.retail.store.id"
        private const val KEY_STORE_NAME = "com.torlanix.shareprefs.px.retail.store.name"
        private const val KEY_ADDRESS = "com.torlanix.shareprefs.px.retail.store.address"
        private const val KEY_DELIVERY_AREA = "com.torlanix.shareprefs.px.retail.store.delivery.area"
        private const val KEY_ADDRESS_HIDDEN = "com.torlanix.shareprefs.px.retail.store.address.hidden"
        private const val KEY_SHOW_HINT = "com.torlanix.shareprefs.px.retail.store.hint"

        @JvmStatic
        fun getInstance(context: Context): PxRetailStoreStorage = PxRetailStoreStorage(context)

        @JvmStatic
        fun get(context: Context): PxRetailStoreStorage = getInstance(context)
    }
}
