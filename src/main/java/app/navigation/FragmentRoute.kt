package app.navigation

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity

/** A fragment with its arguments, shown in the holder activity. */
class FragmentRoute(val fragmentClass: Class<out Fragment>, val args: Bundle?) {
    fun launch(activity: Activity) {
        activity.startActivity(ContentFragmentHolderActivity.intent(activity, fragmentClass, args))
    }
}
