/*
 * Click handler that calls openDrawer on the fragment's host activity when it is an
 * NyBaseDrawerActivity; otherwise nothing happens.
 */
package app.search

import android.view.View
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.SearchPageFragment

class DrawerOpenListener(private val fragment: SearchPageFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.activity as? NyBaseDrawerActivity)?.openDrawer()
    }
}
