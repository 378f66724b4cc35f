/*
 * Keeps the fragment's two action buttons in step with the checksum field, so that exactly one of
 * mBtnDisable and mBtnNext is visible at any time.
 */
package app.login.checksum

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment

internal class ChecksumTextWatcher(private val fragment: LoginChecksumFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only a length of exactly 4 shows mBtnNext, so 3 or 5 characters both fall back to
        // mBtnDisable.
        if (s.length == 4) {
            fragment.mBtnDisable.visibility = View.GONE
            fragment.mBtnNext.visibility = View.VISIBLE
        } else {
            fragment.mBtnDisable.visibility = View.VISIBLE
            fragment.mBtnNext.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
