/*
 * Holds what app start sets up in nullable fields, keeps the Application in the companion so any
 * code can reach it as context, and tracks whether the process is in the foreground.
 */
package app.shop

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.shop.cms.CmsContextProvider
import app.shop.utils.ShopInfo
import com.torlanix.data.DataConfig

/**
 * The application's component: the one place that holds what the start sets up.
 */
class AppComponent(app: Application) {
    var dataConfig: DataConfig? = null
    var shopInfo: ShopInfo? = null
    var activityTracker: ActivityTracker? = null
    var lifecycleObserver: ActivityLifecycleObserver? = null
    var cmsContext: CmsContextProvider? = null

    /** True while the app has a started activity. */
    var isInForeground = false
        private set

    init {
        // Sets the companion's application, so context works only after an AppComponent has been
        // built; reading it earlier throws, as the property is lateinit.
        application = app
    }

    /**
     * Each call adds one more observer to the process lifecycle, so call it once.
     */
    fun initProcessLifecycleWatcher() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> isInForeground = true
                Lifecycle.Event.ON_STOP -> isInForeground = false
                else -> {}
            }
        })
    }

    companion object {
        @JvmStatic
        lateinit var application: Application
            private set

        @JvmStatic
        val context: Context
            get() = application
    }
}
