package app.announcement.pxpay

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import app.retailstore.PxRetailStoreStorage
import com.torlanix.px.selectstore.SelectRetailStoreActivity

/**
 * The PX home's tab types, and what a tab opens: a tab named by the bare retail store service
 * ("RetailStore") is the store tab, which opens store selection instead of a page.
 */
class TabTypeResolver(private val context: Context) {

    enum class Type(val value: String) {
        Home("Home"),
        RetailStore("RetailStore"),
        HomeDelivery("HomeDelivery"),
        UnKnown("UnKnown");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): Type = values().firstOrNull { it.value == value } ?: UnKnown
        }
    }

    /** The screen that serves the type: the retail store selector for the retail store; none for the others. */
    fun getServiceComponent(type: Type): ComponentName? = when (type) {
        Type.RetailStore -> ComponentName(context, SelectRetailStoreActivity::class.java)
        else -> null
    }

    fun isStoreTab(analyticsName: String): Boolean = Type.fromValue(analyticsName) == Type.RetailStore

    /** Whether the member has picked a retail store to shop in. */
    fun hasRetailStore(analyticsName: String): Boolean =
        isStoreTab(analyticsName) && PxRetailStoreStorage.getInstance(context).getRetailStoreId() != null

    /** The store selection page's arguments: the member's store. */
    fun getStoreArgs(analyticsName: String): Bundle = Bundle().apply {
        PxRetailStoreStorage.getInstance(context).getRetailStoreId()?.let { putInt(EXTRA_RETAIL_STORE_ID, it) }
    }

    companion object {
        const val EXTRA_RETAIL_STORE_ID = "com.torlanix.px.retail.store.id"
    }
}
