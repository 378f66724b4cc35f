package menucontrol

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider
import menu.MenuEntry
import menu.MenuFactory
import menu.MenuType

class ProductShareController(activity: Activity, menu: Menu, listener: ShareMenuHandler): MenuHandler {
    private val productShareItem: MenuEntry =
        MenuFactory.createMenuItem(activity, menu, MenuType.ProductShare)

    private val shareProviderLazy: Lazy<ProductPageShareActionProvider> =
        lazy { productShareItem.actionProvider as ProductPageShareActionProvider }
    private val iconLazy: Lazy<View?> = lazy {
        productShareItem.icon
    }

    /**
     * Property initializers have already inflated the item. The provider is installed before
     * shareProviderLazy is first read below, so the cast sees this instance.
     */
    init {
        MenuItemCompat.setActionProvider(productShareItem.menuItem, ProductPageShareActionProvider(activity))
        shareProviderLazy.value.productComponent = listener
    }
}
