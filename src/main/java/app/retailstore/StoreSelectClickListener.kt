/*
 * Any click on the attached view starts navigation to the retail store selection fragment through
 * RouteHelper, using new fragment arguments, the Back direction value and the context given at
 * construction.
 */
package app.retailstore

import android.content.Context
import android.view.View
import app.navigation.StoreNavigation
import app.ui.route.RouteHelper
import com.torlanix.px.selectstore.SelectRetailStoreFragment

class StoreSelectClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        RouteHelper.navigate(
            SelectRetailStoreFragment.Args.newInstance(),
            0,
            StoreNavigation.Direction.Back.value,
        ).start(context)
    }
}
