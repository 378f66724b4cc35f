package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.torlanix.R

/** A text field with its frame: the SMS code input, which shakes on a wrong code. */
class CustomInputTextLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val editText = EditText(context).apply { setHint(R.string.login_checksum_hint) }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val text: CharSequence? get() = editText.text

    fun setText(text: String?) = editText.setText(text)

    /** The field takes a six-digit code. */
    fun checkSumCompleteListener() {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(6))
    }

    fun shake(listener: Animator.AnimatorListener) {
        ObjectAnimator.ofFloat(this, "translationX", 0f, 20f, -20f, 10f, -10f, 0f).apply {
            duration = 300
            addListener(listener)
            start()
        }
    }

    fun clearInputFocus() = editText.clearFocus()

    fun requestInputFocus() = editText.requestFocus()
}
