/*
 * Lays out an EditText and an icon in one horizontal row and wraps the field's text, focus, error
 * and input-type calls so screens handle one view. Callers set isErrorEnabled before
 * setErrorListener for any shake to run; onPause and onResume move focus out of and back into the
 * field.
 */
package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.R

/** A text field with its frame (the SMS code, a password), which shakes on a refused entry. */
class CustomInputTextLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val editText = EditText(context).apply { setHint(R.string.login_checksum_hint) }

    /** The field's icon (a password's eye), hidden unless shown. */
    val icon = ImageView(context).apply { setImageResource(R.drawable.icon_password_eye); visibility = GONE }

    var isErrorEnabled = false

    init {
        // Width 0 with weight 1 lets the field take the width the icon leaves.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // id is read after the superclass constructor applied the XML attributes, so the password
        // id switches hint and input type.
        if (id == R.id.id_et_passwd) {
            editText.setHint(R.string.login_password_hint)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    fun setTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    /** A refused entry: the field shakes, then the listener shows why. */
    fun setErrorListener(listener: Animator.AnimatorListener) {
        // While false, the listener is never called, so its error display is skipped.
        if (isErrorEnabled) shake(listener)
    }

    fun clearError() {
        editText.error = null
    }

    fun reset() = editText.setText("")

    fun onPause() = clearInputFocus()

    fun onResume() = requestInputFocus()

    val text: CharSequence? get() = editText.text

    fun setText(text: String?) = editText.setText(text)

    /** The field takes a six-digit code. */
    fun checkSumCompleteListener() {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        // Replaces any earlier filters; digits past the sixth are dropped.
        editText.filters = arrayOf(InputFilter.LengthFilter(6))
    }

    fun shake(listener: Animator.AnimatorListener) {
        // Pixel offsets: 20 each way, then 10, ending back at 0.
        ObjectAnimator.ofFloat(this, "translationX", 0f, 20f, -20f, 10f, -10f, 0f).apply {
            duration = 300
            addListener(listener)
            start()
        }
    }

    fun clearInputFocus() = editText.clearFocus()

    fun requestInputFocus() = editText.requestFocus()
}
