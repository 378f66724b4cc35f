/*
 * Exercises the category list's product cards as the main screen shows them. openCategoryList
 * opens MainActivity, switches the shop home pager to its TelreMex page and waits for at least two
 * product cards. card then builds and binds a holder for a single card, found by its title. The
 * tests tap a card's add-to-cart, heart and picture views and check the effect in StandInServer's
 * cart, the bottom bar badge, the SKU panel, the wish-list preferences and the loaded image. A
 * final test confirms that each layout mode exposes the views it should.
 */
package com.torlanix.category

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.TextView
import app.announcement.AppIds
import app.announcement.base.prefs.shared.CookiePreferences
import app.announcement.bottomnav.BottomNavItem
import app.cart.addtocart.AddToCartAnimator
import app.bff.model.salepage.ProductCardItem
import app.core.salepage.SalePageLayoutType
import app.shop.common.favorite.FavoriteStore
import app.core.salepage.adapter.SalePageListAdapter
import app.shop.R
import app.shop.main.ShopMainPagerAdapter
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.extensions.getItemView
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.views.NyBottomNavigationView
import i.a.f.helper.ShoppingCartCounter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.torlanix.MainActivity
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen
import unnamed.BigProductCardComponentView

/** The category list's product cards, on the shop home's all-products tab as the main screen opens it. */
@RunWith(RobolectricTestRunner::class)
class ProductCardTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    private fun openCategoryList(): Pair<MainActivity, TelreMexFragment> {
        val activity = openMainScreen()
        val home = activity.supportFragmentManager.findFragmentById(AppIds.content_frame) as ShopMainFragmentV2
        val pager = home.requireView().findViewById<HomeViewPager>(R.id.shop_main_pager)
        val adapter = pager.adapter as ShopMainPagerAdapter
        // The pager's adapter fills asynchronously. Advancing the main looper by 50 ms on each
        // round lets its pages arrive before count is read again.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); adapter.count > 0 }
        // The page is selected by its key, TelreMex, and that page's fragment is read from the
        // adapter at the same index.
        pager.currentItem = adapter.pageKeys.indexOf("TelreMex")
        val list = adapter.fragments[pager.currentItem] as TelreMexFragment
        // Two cards cover the titles the tests use, Oolong Tea 150g and Green Tea.
        awaitMain { list.listAdapter.items.filterIsInstance<ProductCardItem>().size >= 2 }
        return activity to list
    }

    /** The holder the list makes and binds for the card of that title, in the list's layout mode. */
    private fun TelreMexFragment.card(title: String): SalePageListAdapter.CardHolder {
        // The title must be present, because indexOfFirst yields -1 when no card matches.
        val position = listAdapter.items.indexOfFirst { (it as? ProductCardItem)?.title == title }
        // Creating and binding a holder directly gives a card view in the current layout mode,
        // whether or not the RecyclerView has laid that row out.
        val holder = listAdapter.createViewHolder(recyclerView, listAdapter.getItemViewType(position))
        listAdapter.bindViewHolder(holder, position)
        return holder as SalePageListAdapter.CardHolder
    }

    /**
     * Takes a snapshot of the server's cart as skuId-to-quantity pairs, read under the server's
     * monitor.
     */
    private fun cartLines() = synchronized(StandInServer) { StandInServer.state.cartLines.map { it.skuId to it.qty } }

    @Test
    fun aCardWithOneSkuAddsItToTheCartAndTheBadgeCountsIt() {
        // Puts an auth cookie in place before the main screen opens. This is the only cart test
        // here that sets one.
        CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString("com.torlanix.cookie.auth", "token").commit()
        val (activity, list) = openCategoryList()
        list.setLayoutMode(SalePageLayoutType.LIST)

        val button = list.card("Oolong Tea 150g").card.addToCart!!
        button.performClick()
        // This page has a single SKU, so the tap adds SKU 5001 with quantity 1 directly, without
        // opening the option panel.
        awaitMain { cartLines() == listOf(5001L to 1) }
        // The shared cart counter updates after the server call, so it is awaited separately
        // before the badge is read.
        awaitMain { ShoppingCartCounter.cartItemCount.value == 1 }
        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(1, bar.getBadge(R.id.navigation_shoppingcart)?.number)
        // the cart icon flies to the bar's cart item, and its overlay is gone once it lands
        assertSame(bar.getItemView(BottomNavItem.SHOPPING_CART), AddToCartAnimator(activity, button).findCartView())
        // Idling a second lets the fly-to-cart animation run to its end, so its overlay is
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aCardWithSeveralSkusOpensTheSkuPanelForItsPage() {
        val (activity, list) = openCategoryList()
        list.setLayoutMode(SalePageLayoutType.LIST)

        list.card("Green Tea").card.addToCart!!.performClick()
        // The SKU panel is added as a fragment under the tag TagSKU, so the test waits for that
        // tag to appear.
        awaitMain { activity.supportFragmentManager.findFragmentByTag("TagSKU") != null }
        val panel = (activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment).skuView!!
        assertEquals(1002, panel.salePageData.salePageId)
        // nothing is added until an option is chosen in the panel
        assertEquals(emptyList<Pair<Long, Int>>(), cartLines())
        // Picking the 75g option selects SKU 5002, which the add button then puts in the cart with
        // quantity 1.
        panel.findViewWithTag<TextView>("75g").performClick()
        panel.addButton.performClick()
        awaitMain { cartLines() == listOf(5002L to 1) }
    }

    @Test
    fun aPageInTheWishListShowsAFullHeartAndATapTakesItOut() {
        val wishList = RuntimeEnvironment.getApplication().getSharedPreferences(FavoriteStore.PREFS_NAME, 0)
        // The wish list stores each id under its own string key. Putting 1001 under "1001" marks
        // the page as a favourite before the list binds it.
        wishList.edit().putInt("1001", 1001).commit()
        val (_, list) = openCategoryList()
        list.setLayoutMode(SalePageLayoutType.LIST)

        val heart = list.card("Oolong Tea 150g").card.favoriteButton!!
        assertTrue(heart.isFavorite)
        heart.performClick()
        // The heart flips as soon as it is tapped, while removal from the preferences follows
        // later, hence the wait.
        assertFalse(heart.isFavorite)
        awaitMain { !wishList.contains("1001") }
    }

    @Test
    fun aCardShowsItsPagesPicture() {
        val (_, list) = openCategoryList()
        val picture = (list.card("Oolong Tea 150g").card as SmallListProductCardComponentView).productImage
        awaitMain { picture.drawable is BitmapDrawable }
        // The loader tags the view with the URL it fetched under image_loader_url, which ties the
        // bitmap to sale page 1001's image.
        assertEquals("https://127.0.0.1:18443/images/salepage/1001.png", picture.getTag(R.id.image_loader_url))
    }

    @Test
    fun eachLayoutModeFindsItsCardsViews() {
        val (_, list) = openCategoryList()
        // Each mode rebinds the same card, so the title, price 480 and suggested price 600 must
        // match in every mode. Only the card type and its optional views differ.
        for (mode in SalePageLayoutType.values()) {
            list.setLayoutMode(mode)
            val card = list.card("Oolong Tea 150g").card
            assertEquals("Oolong Tea 150g", card.title.text.toString())
            assertEquals("480", card.price.text.toString())
            assertEquals("600", card.suggestPrice.text.toString())
            when (mode) {
                SalePageLayoutType.LARGE -> {
                    assertTrue(card is BigProductCardComponentView)
                    // The large card has no add-to-cart button.
                    assertNull(card.addToCart)
                }
                SalePageLayoutType.GRID -> {
                    card as SmallListProductCardComponentView
                    assertEquals(R.id.product_card_product_img, card.productImage.id)
                    // The heart's itemId is the sale page id the card was bound with.
                    assertEquals(1001, card.favoriteButton.itemId)
                    assertEquals(R.id.product_card_add_to_shopping_cart, card.addToCart.id)
                }
                SalePageLayoutType.LIST -> {
                    card as ListProductCardComponentView
                    // In list mode these views are nullable, hence the ?. calls.
                    assertEquals(R.id.product_card_product_img, card.productImage?.id)
                    assertEquals(1001, card.favoriteButton?.itemId)
                    assertEquals(R.id.product_card_add_to_shopping_cart, card.addToCart?.id)
                }
            }
        }
    }
}
