/*
 * Finds the awoo_u_r_looking Group under the tag view's root on every call, and returns null when
 * that id is absent.
 */
package app.category.viewlookup

import androidx.constraintlayout.widget.Group
import app.announcement.AppIds
import com.torlanix.category.ui.AwooTagView

class AwooLookingGroupLookup(private val view: AwooTagView) : () -> Group? {

    override fun invoke() : Group? {
        return view.root.findViewById(AppIds.awoo_u_r_looking)
    }
}
