package core.ext

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.Group

/** The text as shown: empty for none. */
fun String?.toDisplayText(): String = this ?: ""

/** Sets (or, with null, takes away) the click listener of every view of the group. */
fun Group.setClickListener(listener: View.OnClickListener?) {
    val parent = parent as? View ?: return
    referencedIds.forEach { parent.findViewById<View>(it)?.setOnClickListener(listener) }
}

/** The content WebView's settings: text at its own size, no scroll bars of its own. */
fun WebView.applyWebViewDefaults() {
    settings.textZoom = 100
    isVerticalScrollBarEnabled = false
}
