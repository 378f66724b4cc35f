package com.torlanix.ui

import android.content.Context

/** The SKU panel's points-pay options: a tag per way to pay, one of them chosen at a time. */
class AutoPlacePointsPayView(context: Context, title: String, values: List<String>, onOption: (AutoPlacePointsPayView, Int) -> OnClickListener) :
    AutoPlaceView(context, title, values, { OnClickListener { } }) {

    init {
        buttons.forEachIndexed { index, button -> button.setOnClickListener(onOption(this, index)) }
    }

    fun setSelect(index: Int) {
        buttons.forEachIndexed { i, button -> button.isSelected = i == index }
        isSelected = true
    }
}
