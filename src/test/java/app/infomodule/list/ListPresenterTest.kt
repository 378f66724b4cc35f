/*
 * Tests the info-module list against StandInServer at two levels. fetch() drives ListPresenter
 * with a real ListRepo and a view that records each call as a string, waits for the first call and
 * expects it to be the only one. The drawer tests open the main screen, follow its Tea notes row
 * into InfoModuleListActivity, and check a row's texts, the arguments of the page its click opens,
 * and its picture.
 */
package app.infomodule.list

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.promotion.recommend.InfoModuleRecommendItem
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testsupport.awaitMain
import testsupport.openMainScreen
import testsupport.sideBarRows

@RunWith(RobolectricTestRunner::class)
class ListPresenterTest {

    /**
     * Shared by every fetch() in a test, so a second fetch needs it cleared first.
     */
    private val shown = mutableListOf<String>()

    private val view = object : ListView {
        override fun showList(list: List<InfoModuleRecommendItem>) { shown += "list:" + list.joinToString { it.type } }
        override fun refreshList(list: List<InfoModuleRecommendItem>?) { shown += "refresh:" + list?.size }
        override fun showEmpty() { shown += "empty" }
        override fun showError(message: String?) { shown += "error:$message" }
    }

    @Before
    fun startServer() {
        StandInServer.start()
        // reset() brings back the default data, which one test replaces.
        StandInServer.reset()
    }

    @After
    fun stopServer() = StandInServer.stop()

    private fun fetch(moduleId: Int, type: String, isRefresh: Boolean = false): String {
        val presenter = ListPresenter(ListRepo())
        presenter.view = view
        presenter.fetchListData(moduleId, type, isRefresh)
        awaitMain { shown.isNotEmpty() }
        return shown.single()
    }

    @Test
    fun articleListLoadsFromItsStartIndex() {
        // The lower-case type still loads the article list, which here holds one Article entry.
        assertEquals("list:Article", fetch(7, "article"))

        val request = StandInServer.requests().last { it.path == "/webapi/InfoModuleV2/GetArticleList" }
        assertEquals("0", request.query("startIndex"))
        // The first page starts at index 0 and asks for up to 100 entries.
        assertEquals("100", request.query("maxCount"))
        assertEquals(StandInServer.data.shop.shopId.toString(), request.query("shopId"))
    }

    @Test
    fun emptyListShowsTheEmptyStateButARefreshHandsItOver() {
        StandInServer.data = StandInServer.data.copy(articles = emptyList())
        assertEquals("empty", fetch(7, "Article"))
        // Emptied so the refresh's call is the only one fetch() sees.
        shown.clear()
        // An empty refresh still reaches refreshList, with a list of size 0.
        assertEquals("refresh:0", fetch(7, "Article", isRefresh = true))
    }

    /** The side drawer's "Tea notes" link, the article module's list, once it shows its rows. */
    private fun openTeaNotes(): InfoModuleListActivity {
        val main = openMainScreen()
        sideBarRows(main).first { it.text == "Tea notes" }.performClick()
        // Robolectric does not launch started activities, so the page is built from the intent the
        // drawer click recorded.
        val page = Robolectric.buildActivity(InfoModuleListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitMain { page.list.childCount > 0 }
        return page
    }

    @Test
    fun theSideBarsModuleLinkListsTheModuleAndOpensAnEntry() {
        val page = openTeaNotes()
        val row = page.list.getChildAt(0)
        assertEquals("Brewing oolong", row.findViewById<TextView>(R.id.infomodule_recommend_title).text.toString())
        assertEquals("2024-05-01T10:00:00", row.findViewById<TextView>(R.id.infomodule_recommend_date).text.toString())
        row.performClick()
        // The row's click starts the content holder, whose arguments name the entry's type and id.
        val args = shadowOf(page).nextStartedActivity.getBundleExtra(ContentFragmentHolderActivity.EXTRA_ARGS)!!
        assertEquals("Article", args.getString("infomoduleType"))
        assertEquals(1, args.getInt("infomoduleDetailId"))
    }

    @Test
    fun aRowShowsItsEntrysPicture() {
        val picture = openTeaNotes().list.getChildAt(0).findViewById<ImageView>(R.id.infomodule_recommend_image)
        assertEquals(View.VISIBLE, picture.visibility)
        // The tag holds the URL the image loader was given; awaitMain then waits for the bitmap to
        // arrive.
        assertEquals("https://127.0.0.1:18443/images/oolong.png", picture.getTag(R.id.image_loader_url))
        awaitMain { picture.drawable is BitmapDrawable }
    }

    @Test
    fun unknownTypeShowsAnError() {
        assertEquals("error:wrong type", fetch(7, "Coupon"))
    }
}
