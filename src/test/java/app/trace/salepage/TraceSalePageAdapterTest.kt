/*
 * Puts TraceSalePageAdapter in a RecyclerView under a Robolectric activity. It checks how the rows
 * show two favourite pages and which listener calls taps produce. The listener writes each call as
 * a string, so the order and arguments of all calls are compared as one list.
 */
package app.trace.salepage

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.favorite.FavoriteSalePage
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.awaitMain
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TraceSalePageAdapterTest {

    /**
     * Filled by the listener in call order and compared whole at the end.
     */
    private val calls = mutableListOf<String>()

    private val listener = object : TraceSalePageAdapter.Listener {
        override fun onItemAction(holder: RecyclerView.ViewHolder, position: Int) { calls += "action:$position" }
        override fun onItemClick(favoriteItem: FavoriteSalePage, pageId: Int) { calls += "click:${favoriteItem.salePageId}:$pageId" }
        override fun onItemRemove(favoriteItem: FavoriteSalePage, pageId: Int) { calls += "remove:${favoriteItem.salePageId}:$pageId" }
        override fun onCartClick() { calls += "cart" }
        override fun onLoginClick() { calls += "login" }
        override fun onRetry() { calls += "retry" }
    }

    @Test
    fun rowsShowTheirPagesAndHandTapsToTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = TraceSalePageAdapter(listener)
        // The items are set before the adapter is attached, so the first layout binds both rows.
        adapter.items = mutableListOf(
            FavoriteSalePage(1001, 2, "Oolong Tea 150g", "//127.0.0.1/1001.png", BigDecimal(480), BigDecimal(600)),
            FavoriteSalePage(1002, 2, "Green Tea", "//127.0.0.1/1002.png", BigDecimal(320), BigDecimal(320))
        )
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Waits on the main looper until layout has made both rows, since childCount stays 0 until
        // then.
        awaitMain { list.childCount == 2 }

        val first = list.getChildAt(0)
        assertEquals("Oolong Tea 150g", first.findViewById<TextView>(R.id.trace_salepage_title).text.toString())
        // The price 480 shows as $480.
        assertEquals("$480", first.findViewById<TextView>(R.id.trace_salepage_price).text.toString())
        assertEquals("$600", first.findViewById<TextView>(R.id.trace_salepage_original_price).text.toString())
        // same price: the original price is hidden
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById<TextView>(R.id.trace_salepage_original_price).visibility)

        list.getChildAt(1).performClick()
        first.findViewById<View>(R.id.trace_salepage_remove).performClick()
        // The tap on the second row reports click with salePageId 1002 and 1, and the first row's
        // remove button reports remove with 1001 and 0. The pageId argument equals the row index
        // here.
        assertEquals(listOf("click:1002:1", "remove:1001:0"), calls)
    }
}
