/*
 * Fetches a sale page through SalePageRepository against StandInServer, which the Before and After
 * hooks start and stop around each test. One test expects the fetch to merge its results into one
 * holder: main info, extra main info, hot list and stock. Another expects an unknown page id to
 * end in an error carrying a code string. A third maps server error codes to message codes through
 * toSalePageException.
 */
package app.salepage.ui

import com.apollographql.apollo.api.Error
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SalePageRepositoryTest {

    /**
     * This is a getter, so it is read on each access and follows whatever shop data the server
     * holds.
     */
    private val shopId get() = StandInServer.data.shop.shopId

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun threeStepsMakeOneHolder() {
        // blockingFirst waits for the first holder emitted for page 1002, one the server knows.
        val holder = SalePageRepository().fetchSalePage(shopId, "1002").blockingFirst()
        val owner = holder.salePageV2Info.data!!.salePageOwnerInfo!!
        assertEquals(1002L, owner.mainInfo.salePageId)
        assertEquals(1002L, owner.extraMainInfo.salePageId)
        assertEquals(listOf("Oolong Tea 150g"), holder.salePageHotList.data.map { it.title })
        assertEquals(15, holder.stockQty)
    }

    @Test
    fun unknownPageFailsWithTheMainInfoErrorCode() {
        val subscriber = SalePageRepository().fetchSalePage(shopId, "999999").test()
        subscriber.awaitTerminalEvent()
        subscriber.assertErrorMessage("B00101-SP")
    }

    @Test
    fun serverCodesBecomeTheirMessages() {
        val repository = SalePageRepository()
        fun messageOf(code: String?, message: String = "failed") = with(repository) {
            // Builds one GraphQL error whose attributes hold the code, or hold nothing when the
            // code is null. toSalePageException needs the repository as its receiver, hence
            // with(repository).
            listOf(Error(message, emptyList(), if (code == null) emptyMap() else mapOf("code" to code))).toSalePageException().message
        }
        assertEquals("B00105-SP", messageOf("SALEPAGE_MAIN_NOT_ON_SALE"))
        assertEquals("B00102-SP", messageOf("SALEPAGE_SUB_INFO_ERROR"))
        // With the same FETCH_API_ERROR code, the message text decides the result: "read timeout"
        // gives B00103-SP while "Timeout" gives B00104-SP.
        assertEquals("B00103-SP", messageOf("FETCH_API_ERROR", "read timeout"))
        assertEquals("B00104-SP", messageOf("FETCH_API_ERROR", "Timeout"))
        // Unknown codes and a missing code both fall to B00199-SP.
        assertEquals("B00199-SP", messageOf("SOMETHING_NEW"))
        assertEquals("B00199-SP", messageOf(null))
    }
}
