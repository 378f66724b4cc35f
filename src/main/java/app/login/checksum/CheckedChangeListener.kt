/*
 * Copies the checked state of a compound button into the fragment's optInChecked field each time
 * it changes.
 */
package app.login.checksum

import android.widget.CompoundButton
import com.torlanix.module.login.checksum.LoginChecksumFragment

internal class CheckedChangeListener(private val fragment: LoginChecksumFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.optInChecked = isChecked
    }
}
