package testsupport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.MainActivity
import com.torlanix.R

/** Opens the main screen's side drawer as the user does (the search tab, its ☰); its rows once loaded, laid out on a tall screen. */
fun sideBarRows(activity: MainActivity): List<TextView> {
    activity.findViewById<View>(R.id.navigation_search).performClick()
    activity.findViewById<View>(R.id.search_drawer_button).performClick()
    val list = activity.findViewById<RecyclerView>(R.id.sidebar_list)
    awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) as TextView }
}
