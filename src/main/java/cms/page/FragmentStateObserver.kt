/*
 * Reacts to any drawer event by calling finishIfNotRetailStore on the fragment; the event value
 * itself is ignored.
 */
package cms.page

import androidx.lifecycle.Observer
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.cms.CustomPageFragment

class FragmentStateObserver(private val fragment: CustomPageFragment) : Observer<NyBaseDrawerActivity.DrawerEvent> {
    override fun onChanged(event: NyBaseDrawerActivity.DrawerEvent?) {
        fragment.finishIfNotRetailStore()
    }
}
