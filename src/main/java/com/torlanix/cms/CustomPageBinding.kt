package com.torlanix.cms

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.px.storestatussection.RetailStoreStatusSection

/** The views of layout invisible_sale_page that CustomPageFragment uses. */
class CustomPageBinding(
    val root: ConstraintLayout,
    val container: LinearLayout,
    val floatingToolbox: View,
    val fixedSideBtnLayout: LinearLayout,
    val topBtn: View,
    val progressbar: ProgressBar,
    val retailStoreStatusSection: RetailStoreStatusSection,
    val retailStoreStatusSectionGuideLine: View
)
