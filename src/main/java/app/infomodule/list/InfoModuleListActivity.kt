/*
 * Shows a module's entry list: onCreate reads moduleId and type from the link, attaches itself as
 * the presenter's view and starts a first load, and pull-to-refresh loads again with the refresh
 * flag set. The presenter answers through the ListView methods, which replace the items list the
 * adapter reads, then call show to end the loading indicators and choose between the list and a
 * message. The view is detached in onDestroy.
 */
package app.infomodule.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.infomodule.recommend.InfoItemAdapter
import app.promotion.recommend.InfoModuleRecommendItem

/**
 * An info module's list (the "infomodule" route; its link names moduleId and type: Article, Album
 * or Video): the entries ListPresenter loads, pulled down to refresh; a tap opens the entry's
 * detail (InfoItemAdapter). No entries show the empty state, a failed load its message.
 */
class InfoModuleListActivity : AppCompatActivity(), ListView {
    private val presenter = ListPresenter(ListRepo())
    private val items = ArrayList<InfoModuleRecommendItem>()
    lateinit var list: RecyclerView
    lateinit var refresh: SwipeRefreshLayout
    lateinit var empty: TextView
    lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.infomodule_list)
        setTitle(R.string.shop_main_tab_infomodule)
        list = findViewById(R.id.infomodule_list_recyclerview)
        refresh = findViewById(R.id.infomodule_list_refresh)
        empty = findViewById(R.id.infomodule_list_empty)
        progress = findViewById(R.id.infomodule_list_progressbar)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = InfoItemAdapter(items)
        // A missing or non-numeric moduleId becomes 0 and a missing type an empty string; both are
        // passed to the presenter as they are.
        val moduleId = intent.data?.getQueryParameter("moduleId")?.toIntOrNull() ?: 0
        val type = intent.data?.getQueryParameter("type").orEmpty()
        refresh.setOnRefreshListener { presenter.fetchListData(moduleId, type, true) }
        presenter.view = this
        presenter.fetchListData(moduleId, type, false)
    }

    override fun onDestroy() {
        presenter.view = null
        super.onDestroy()
    }

    override fun showList(list: List<InfoModuleRecommendItem>) {
        // The adapter holds this same list, so it is changed in place and the adapter is told
        // afterwards.
        items.clear()
        items.addAll(list)
        this.list.adapter?.notifyDataSetChanged()
        show(null)
    }

    override fun refreshList(list: List<InfoModuleRecommendItem>?) {
        // Null and empty both lead to the empty state with its message.
        if (list.isNullOrEmpty()) showEmpty() else showList(list)
    }

    override fun showEmpty() {
        items.clear()
        list.adapter?.notifyDataSetChanged()
        show(getString(R.string.infomodule_recommend_empty))
    }

    override fun showError(message: String?) = show(message ?: getString(R.string.data_error))

    /** Ends the loading; a message replaces the list. */
    private fun show(message: String?) {
        progress.visibility = View.GONE
        refresh.isRefreshing = false
        empty.text = message
        // A null message shows the list and hides the text; any other message hides the list.
        empty.visibility = if (message == null) View.GONE else View.VISIBLE
        list.visibility = if (message == null) View.VISIBLE else View.GONE
    }
}
