/*
 * Checks that FavoriteButton toggles a sale page in and out of the wish list. A tap sends the
 * change to StandInServer, shows a toast, and mirrors the id in FavoriteStore on the device. The
 * server is started and reset before each test, so its favourites set starts empty.
 */
package com.torlanix.base.views.custom

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.shop.common.favorite.FavoriteStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.awaitMain
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FavoriteButtonTest {

    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * Copies the server's favourites under the same monitor the server state is guarded by, so
     * each comparison sees one consistent snapshot.
     */
    private fun favourites() = synchronized(StandInServer) { StandInServer.state.favourites.toSet() }

    /**
     * Hosts the button in a plain activity and binds it to the sale page id before any tap.
     */
    private fun heart(salePageId: Int): FavoriteButton {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return FavoriteButton(activity, null).also {
            activity.setContentView(it)
            it.updateFavorite(salePageId)
        }
    }

    @Test
    fun heartAddsThenRemovesTheSalePage() {
        val button = heart(1001)
        button.performClick()
        // The wait needs both the server-side change and the toast, because each arrives on its
        // own.
        awaitMain { favourites() == setOf(1001L) && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Added to your wish list", ShadowToast.getTextOfLatestToast())
        assertTrue("1001" in FavoriteStore(button.context).favoriteIds)

        // past the heart's animation and the tap throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button.performClick()
        awaitMain { favourites().isEmpty() && ShadowToast.getTextOfLatestToast() == "Removed from your wish list" }
        assertFalse("1001" in FavoriteStore(button.context).favoriteIds)
        assertFalse(button.isFavorite)
    }

    @Test
    fun pageTheShopDoesNotSellShowsTheErrorAndKeepsNothing() {
        // The shop does not sell page 9999, so the add is rejected. The generic error toast shows,
        // and neither the server nor FavoriteStore keeps the id.
        val button = heart(9999)
        button.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(favourites().isEmpty())
        assertFalse("9999" in FavoriteStore(button.context).favoriteIds)
    }
}
