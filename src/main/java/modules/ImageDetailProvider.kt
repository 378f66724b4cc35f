package modules

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.announcement.LaunchIntentHandler
import app.announcement.base.config.AppConfig
import app.announcement.base.util.route.UrlRouter
import app.announcement.navigator.KnowMoreNavigator
import app.core.navigation.ImageDetailFactory
import com.torlanix.data.model.layout.LayoutTemplateData
import java.lang.ref.WeakReference

/**
 * The module factory the app sets on ModuleHolder at its start: a tapped picture (a category's
 * header picture, the login screen's ad) opens the link its data carries as the app opens links
 * (a link with a route through LaunchIntentHandler, else its web page), and Know more opens the
 * shop's loyalty-point rules page.
 */
class ImageDetailProvider : ImageDetailFactory, KnowMoreNavigator {

    override fun createAction(layoutTemplateData: LayoutTemplateData?, shopId: Int): ImageDetailFactory.Action? {
        val link = layoutTemplateData?.linkUrl?.takeIf { it.isNotBlank() } ?: return null
        return ImageDetailFactory.Action { activity -> activity?.let { open(it, link) } }
    }

    private fun open(activity: Activity, link: String) {
        val uri = Uri.parse(link)
        val handler = LaunchIntentHandler(WeakReference(activity))
        if (handler.routeOf(activity, uri) != null) {
            handler.open(uri)
        } else {
            UrlRouter.create(link).route(activity)
        }
    }

    override fun openKnowMore(context: Context) {
        UrlRouter.create("https://" + AppConfig.getWebServerHostName() + "/V2/LoyaltyPoint/Rules?shopId=" + AppConfig.getShopId()).route(context)
    }
}
