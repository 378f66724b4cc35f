/*
 * Switches a password field between its hidden and visible input types on each click, and tells
 * the callback the new state.
 */
package app.shared.base.widget.input

import android.text.InputType
import android.view.View
import com.torlanix.base.views.custom.CustomInputTextLayout

/** The eye of a password field: shows or hides the password. */
class PasswordClickListener(private val layout: CustomInputTextLayout, private val callback: Callback) : View.OnClickListener {
    fun interface Callback {
        fun onToggled(visible: Boolean)
    }

    override fun onClick(v: View?) {
        val editText = layout.editText
        // Any input type other than PASSWORD_VISIBLE counts as hidden, so the first click on a
        // field with some other type shows the password.
        val visible = editText.inputType != PASSWORD_VISIBLE
        editText.inputType = if (visible) PASSWORD_VISIBLE else PASSWORD_HIDDEN
        editText.setSelection(editText.text.length)
        callback.onToggled(visible)
    }

    companion object {
        const val PASSWORD_HIDDEN = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        const val PASSWORD_VISIBLE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }
}
