package app.ui.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A class for watching change of text on an EditText and triggering action with a given [TextChangeListener]
 * @param view the EditText being watched
 * @param listener the predefined action for the current text whenever the content on this EditText is changed.
 */
class TextChangeWatcher(
    private val view: EditText,
    private val listener: TextChangeListener
) : TextWatcher {

    /**
     * A listener interface allows implementation of actions on the EditText and the current text of this EditText whenever the text is updated.
     */
    interface TextChangeListener {
        fun onTextUpdated(editText: EditText, text: String)
    }

    /**
     * Only onTextChanged reports to the listener; the before and after callbacks are left empty.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This fires on every edit with the whole current text, not just the changed range.
        listener.onTextUpdated(view, s.toString())
    }

    override fun afterTextChanged(s: Editable) {
    }
}
