/*
 * Opens ContentFragmentHolderActivity with the fragment's class name and its argument bundle as
 * extras, so that activity can show the fragment.
 */
package app.shared.base.util.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity

/** A fragment route (RouteBuilder.createFragmentRoute): navigate shows the fragment in ContentFragmentHolderActivity. */
class FragmentRouteTarget(private val fragment: String, private val args: Bundle) {
    fun navigate(context: Context?) {
        // With a null context nothing is started and no error is raised.
        context?.startActivity(
            Intent(context, ContentFragmentHolderActivity::class.java)
                .putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, fragment)
                .putExtra(ContentFragmentHolderActivity.EXTRA_ARGS, args)
        )
    }
}
