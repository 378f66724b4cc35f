package app.infomodule.list

import app.promotion.recommend.InfoModuleRecommendItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class ListPresenterTest {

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
        assertEquals("list:Article", fetch(7, "article"))

        val request = StandInServer.requests().last { it.path == "/webapi/InfoModuleV2/GetArticleList" }
        assertEquals("0", request.query("startIndex"))
        assertEquals("100", request.query("maxCount"))
        assertEquals(StandInServer.data.shop.shopId.toString(), request.query("shopId"))
    }

    @Test
    fun emptyListShowsTheEmptyStateButARefreshHandsItOver() {
        assertEquals("empty", fetch(7, "Video"))
        shown.clear()
        assertEquals("refresh:0", fetch(7, "Album", isRefresh = true))
    }

    @Test
    fun unknownTypeShowsAnError() {
        assertEquals("error:wrong type", fetch(7, "Coupon"))
    }
}
