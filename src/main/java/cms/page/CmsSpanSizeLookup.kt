/*
 * Gives GridLayoutManager span sizes based on the attached adapter's item view type. The adapter
 * must be set before layout; otherwise every position gets span 1.
 */
package cms.page

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    /**
     * Set by the caller and read on every getSpanSize call.
     */
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {

        if (adapter != null) {
            // item view types 6 and 13 take span 3, all others span 6
            return when (adapter!!.getItemViewType(position)) {
                6, 13 -> {
                    3
                }

                else -> {
                    6
                }
            }
        } else
            return 1
    }
}
