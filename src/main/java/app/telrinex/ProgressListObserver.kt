/*
 * Rebuilds the order progress display each time a new list of ProgressWrapper entries arrives. The
 * first entry fills the establish time and message fields. Each later entry is inflated as a row
 * with its time, status and optional sub-message, colored by its position relative to the entry
 * flagged as latest, and appended to the progress list container. The final row has its arrow
 * hidden.
 */
package app.telrinex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.R
import app.ui.date.DateFormatter
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.telrinex.TelriNexReminderController

class ProgressListObserver(
    private val controller: TelriNexReminderController,
) : Observer<List<ProgressWrapper>> {
    override fun onChanged(value: List<ProgressWrapper>) {
        // Clears the rows from the previous emission so that repeated updates do not stack
        // duplicates.
        controller.binding.progressList.removeAllViews()
        // Only the first flagged entry counts. For flags [false, false, true, false], latestIndex
        // is 2: row 1 takes the black branch, row 2 the fixed-color branch and row 3 the else
        // branch. With no flag, the value is -1, and if the flag is at 0, every row takes the else
        // branch.
        val latestIndex = value.indexOfFirst { it.isLatestStatus }
        value.forEachIndexed { index, progressWrapper ->
            if (index == 0) {
                progressWrapper.time?.let {
                    // A null time leaves the previous establish time text in place.
                    controller.binding.establishTime.text = DateFormatter(it).apply {
                        showYear = false
                        showSecond = false
                        showWeekday = false
                        showTime = true
                    }.toString()
                }
                controller.binding.establishMessage.text = progressWrapper.mainMessage
            } else {
                // The layout is inflated without a parent, so layout attributes on the item's root
                // are ignored when the row is added.
                val itemView = LayoutInflater.from(controller.binding.root.context)
                    .inflate(R.layout.trades_order_progress_item, null, false)
                val arrowTextView = itemView.requireView<IconTextView>(R.id.arrow)
                val messageTextView = itemView.requireView<TextView>(R.id.message)
                val statusTextView = itemView.requireView<TextView>(R.id.status)
                val timeTextView = itemView.requireView<TextView>(R.id.time)

                progressWrapper.time?.let {
                    timeTextView.text = DateFormatter(it).apply {
                        showYear = false
                        showSecond = false
                        showWeekday = false
                        showTime = true
                    }.toString()
                }
                statusTextView.text = progressWrapper.mainMessage
                if (progressWrapper.subMessage.isBlank()) {
                    // Invisible rather than gone keeps the message's space in the row layout.
                    messageTextView.isInvisible = true
                } else {
                    messageTextView.isVisible = true
                    messageTextView.text = progressWrapper.subMessage
                }

                when {
                    // The latest entry gets a fixed parsed color for both its time and its status.
                    index == latestIndex -> {
                        val color = Color.parseColor(
                            "#142280",
                        )
                        timeTextView.setTextColor(color)
                        statusTextView.setTextColor(color)
                    }
                    // Entries before the latest use the black resource color for both time and
                    // status.
                    index < latestIndex -> {
                        val color = ContextCompat.getColor(
                            controller.binding.root.context,
                            R.color.cms_color_black,
                        )
                        timeTextView.setTextColor(color)
                        statusTextView.setTextColor(color)
                    }
                    else -> {
                        statusTextView.setTextColor(
                            ContextCompat.getColor(
                                controller.binding.root.context,
                                R.color.cms_color_black_735,
                            ),
                        )
                    }
                }

                // Only the final row loses its arrow.
                if (index == value.size - 1) {
                    arrowTextView.isGone = true
                }

                // The cast throws ClassCastException if the item layout's root is not a
                // ConstraintLayout.
                controller.binding.progressList.addView(itemView as ConstraintLayout)
            }
        }
    }

    // Fails like a generated view binding when the item layout lacks a required child view.
    private fun <T : View> View.requireView(id: Int): T =
        findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
