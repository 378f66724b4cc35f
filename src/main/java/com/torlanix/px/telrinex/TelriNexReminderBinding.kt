/*
 * Looks up every view of the telrinex_reminder layout once, at construction, and keeps each as a
 * field for TelriNexReminderController. inflate builds the layout against the parent for its
 * layout params but does not attach it, so the caller adds root itself.
 */
package com.torlanix.px.telrinex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.R

/** The views of telrinex_reminder: the collapsed bar and the expanded panel. */
class TelriNexReminderBinding(val root: View) {
    /**
     * These are the collapsed bar and its status text and close button.
     */
    val collapseView: View = root.findViewById(R.id.telrinex_collapse_view)
    val collapseStatus: TextView = root.findViewById(R.id.telrinex_collapse_status)
    val collapseCloseBtn: TextView = root.findViewById(R.id.telrinex_collapse_close_btn)
    /**
     * These are the expanded panel and the controls and texts inside it.
     */
    val expandView: View = root.findViewById(R.id.telrinex_expand_view)
    val collapseBtn: View = root.findViewById(R.id.telrinex_collapse_btn)
    val closeBtn: View = root.findViewById(R.id.telrinex_close_btn)
    val deliveryTime: TextView = root.findViewById(R.id.telrinex_delivery_time)
    val processAnimateGroup: View = root.findViewById(R.id.telrinex_process_animate_group)
    val expandStatusDescription: TextView = root.findViewById(R.id.telrinex_expand_status_description)
    val establishTime: TextView = root.findViewById(R.id.telrinex_establish_time)
    val establishMessage: TextView = root.findViewById(R.id.telrinex_establish_message)
    val progressList: LinearLayout = root.findViewById(R.id.telrinex_progress_list)
    val orderListBtn: View = root.findViewById(R.id.telrinex_order_list_btn)
    val customerServiceBtn: View = root.findViewById(R.id.telrinex_customer_service_btn)
    val confirmBtn: View = root.findViewById(R.id.telrinex_confirm_btn)

    companion object {
        // Passing false leaves root detached, so the controller can add it with its own
        // ConstraintLayout params.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TelriNexReminderBinding =
            TelriNexReminderBinding(inflater.inflate(R.layout.telrinex_reminder, parent, false))
    }
}
