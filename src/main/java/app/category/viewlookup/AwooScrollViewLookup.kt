/*
 * Searches the tag view's root for awoo_scroll_view on each call, and returns null when no such
 * view exists.
 */
package app.category.viewlookup

import android.widget.HorizontalScrollView
import app.announcement.AppIds
import com.torlanix.category.ui.AwooTagView

class AwooScrollViewLookup(private val view: AwooTagView) : () -> HorizontalScrollView? {

    override fun invoke(): HorizontalScrollView? {
        return view.root.findViewById(AppIds.awoo_scroll_view)
    }
}
