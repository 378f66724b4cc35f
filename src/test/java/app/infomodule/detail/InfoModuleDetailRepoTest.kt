package app.infomodule.detail

import app.infomodule.detail.model.ArticleHeaderItem
import app.infomodule.detail.model.DataItem
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import i.a.f.d.pagetype.SalePageType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class InfoModuleDetailRepoTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun articleDetailIsItsHeaderADividerAndItsItems() {
        val detail = runBlocking { InfoModuleDetailRepo().fetchDetailData(SalePageType.Article, 1) }

        // header, divider, then the article's sale pages in order
        assertEquals(listOf(1, 4, 5, 5), detail.allList.map { it.getItemType() })
        assertTrue(detail.allList[0] is ArticleHeaderItem)
        assertEquals(listOf(1001, 1003), detail.allList.drop(2).map { (it as DataItem).item.salePageId })
        assertEquals(listOf(0, 1), detail.basketItemList.map { (it as DataItem).index })
        assertEquals("1", StandInServer.requests().last().query("articleId"))
    }

    @Test
    fun articleNoLongerServedFailsWithTheServersMessage() {
        val error = runCatching { runBlocking { InfoModuleDetailRepo().fetchDetailData(SalePageType.Article, 99) } }.exceptionOrNull()
        assertTrue(error is ApiErrorException)
        assertEquals("The article is no longer available", error!!.message)
    }
}
