/*
 * Applies list diff updates to a ChipGroup. An insert inflates one chip per item at the given
 * index, a removal deletes child views, and changes and moves rebind existing children through the
 * subclass's bindChip. The child index must match the list position on every call.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback
import app.announcement.R
import com.google.android.material.chip.ChipGroup

abstract class ChipUpdateCallback(private val chipGroup: ChipGroup) : ListUpdateCallback {

    abstract fun bindChip(chip: View, position: Int)

    private fun bindChildAt(position: Int) {
        val child = chipGroup.getChildAt(position)
        bindChip(child, position)
    }

    override fun onInserted(position: Int, count: Int) {
        for (id in 0 until count) {
            val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.product_tag_chip, chipGroup, false)
            chipGroup.addView(chip, position + id)
            bindChip(chip, position + id)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Iterate in reverse because the underlying sequence might get changed.
        for (id in position + count - 1 downTo position) {
            chipGroup.removeViewAt(id)
        }
    }

    /**
     * A move only rebinds the two children where they stand and reorders no view, so bindChip must
     * redraw each child fully from the data at its position.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        bindChildAt(fromPosition)
        bindChildAt(toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (id in 0 until count) {
            bindChildAt(position + id)
        }
    }
}
