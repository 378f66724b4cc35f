package testsupport

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.announcement.AppIds

/** A CMS page's rows as laid out on a 1080-pixel screen: each text row's text, each product card's title. */
fun cmsRows(activity: Activity): List<String> = cmsRows(activity.window.decorView)

/** The rows of the CMS page under [root]. */
fun cmsRows(root: View): List<String> {
    val list = root.findViewById<RecyclerView>(AppIds.cms_page_recycler_view) ?: return emptyList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .map { (it as? TextView ?: it.findViewById<TextView>(AppIds.product_card_title)).text.toString() }
}
