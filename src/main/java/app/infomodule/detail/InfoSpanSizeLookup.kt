package app.infomodule.detail

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class InfoSpanSizeLookup(private val fragment: InfoModuleDetailFragmentV2) : GridLayoutManager.SpanSizeLookup() {

    // Items of type 5 take one of the two columns; everything else spans the full row.
    override fun getSpanSize(position: Int): Int {
        val infoList =fragment.infoList
        // A null or empty list, or a position past its end, falls back to full width (2) instead
        // of throwing.
        return if (!infoList.isNullOrEmpty() && infoList.size > position) {
            val item = infoList[position]
            if (item.type != 5) {
                2
            } else {
                1
            }
        } else {
            2
        }
    }
}
