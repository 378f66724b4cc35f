/*
 * Shows cities or areas as plain text rows, one per element of items. Each row's tap goes to an
 * AreaSelectClickListener built from a list code (0 for City, 1 for Area), this adapter and that
 * row's element.
 */
package app.core.retail.area.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.retail.area.model.AreaItem
import app.core.retail.area.model.CityItem
import unnamed.AreaSelectClickListener

/** The city list, which turns into the picked city's area list (AreaSelectClickListener). */
class AreaSelectAdapter(
    @JvmField val viewModel: AreaSelectViewModel,
    cities: List<CityItem>
) : RecyclerView.Adapter<AreaSelectAdapter.RowHolder>() {

    enum class ListType { City, Area }

    @JvmField
    var listType = ListType.City

    /**
     * Holds CityItem or AreaItem elements; an element of any other type is bound without setting
     * its text.
     */
    @JvmField
    var items: List<Any> = cities

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Rows are at least 48 dp tall; at density 2.0 that is 96 px, truncated toward zero.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(TextView(parent.context).apply { minHeight = (48 * resources.displayMetrics.density).toInt() })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is CityItem -> holder.text.text = item.cityName
            is AreaItem -> holder.text.text = item.areaName
        }
        holder.text.setOnClickListener(AreaSelectClickListener(if (listType == ListType.City) 0 else 1, this, items[position]))
    }

    override fun getItemCount() = items.size
}
