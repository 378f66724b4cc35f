package com.common.ui.extension

import android.widget.TextView
import com.torlanix.R

/** Shows the sold-out label. */
fun TextView.showSoldOut() {
    setText(R.string.btn_label_sold_out)
}
