package app.core.base.menu.share

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider
import menu.MenuEntry
import menu.MenuFactory
import menu.MenuType
import menucontrol.MenuHandler

/** The product page's toolbar share (the activity's ShareMenuHandler); a tap calls the listener. */
class ShareMenuHandler(activity: Activity, menu: Menu, listener: menucontrol.ShareMenuHandler): MenuHandler {
    private val productShareItem: MenuEntry =
        MenuFactory.createMenuItem(activity, menu, MenuType.ProductShare)

    @JvmField
    val shareActionProvider: Lazy<ProductPageShareActionProvider> =
        lazy { productShareItem.actionProvider as ProductPageShareActionProvider }
    private val iconLazy: Lazy<View?> = lazy {
        productShareItem.icon
    }

    /**
     * Property initializers have already inflated the item. The provider is installed before
     * shareActionProvider is first read below, so the cast sees this instance.
     */
    init {
        MenuItemCompat.setActionProvider(productShareItem.menuItem, ProductPageShareActionProvider(activity))
        shareActionProvider.value.shareListener = listener
    }
}
