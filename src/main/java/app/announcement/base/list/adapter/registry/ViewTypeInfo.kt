package app.announcement.base.list.adapter.registry

import app.common.recycler.BaseViewHolder
import app.salepage.ui.ItemModel

/** A row kind: its view type (position), holder, layout and the callback its holders get. */
class ViewTypeInfo(
    @JvmField val position: Int,
    val holderClass: Class<out BaseViewHolder>,
    val layoutId: Int,
    val callback: Any?
)

/** The row kinds of a list by model class, and the list's rows. */
class ViewTypeRegistry {
    @JvmField val holders = HashMap<Class<*>, ViewTypeInfo>()
    @JvmField val items = ArrayList<ItemModel>()

    fun register(model: Class<out ItemModel>, holder: Class<out BaseViewHolder>, layoutId: Int, callback: Any?) {
        holders[model] = ViewTypeInfo(holders[model]?.position ?: holders.size, holder, layoutId, callback)
    }

    fun infoOf(viewType: Int): ViewTypeInfo = holders.values.first { it.position == viewType }
}
