package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.widget.ScrimGestureListener

/** The dimmed layer behind a bottom sheet: a tap on it is a click (NyBottomSheetDialog closes the sheet). */
class ScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val gestureDetector = GestureDetector(context, ScrimGestureListener(this))

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
