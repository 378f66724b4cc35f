/*
 * Opens its fixed URL through openLink with the holder's item view context, whatever view was
 * clicked.
 */
package app.infomodule.detail.view

import android.view.View
import core.util.openLink

class ContentLinkClickListener(
    private val url: String,
    private val holder: InfoModuleDetailViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        openLink(holder.itemView.context, url)
    }
}
