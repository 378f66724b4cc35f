/*
 * Shows the editor's picks in the shop home tab: each time the view is created it attaches as the
 * presenter's view and fetches with true. The presenter's answers replace the items list the
 * adapter shares, toggle the empty view and hide the progress bar. The view is detached in
 * onDestroyView, matching the view's lifetime rather than the fragment's.
 */
package app.infomodule.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.promotion.recommend.InfoModuleRecommendItem

/**
 * The shop home's "InfoModule" tab: the editor's picks (InfoModuleRecommendPresenter); a pick
 * opens its article, video or album (InfoItemAdapter).
 */
class InfoModuleRecommendFragment : Fragment(), InfoModuleRecommendView {
    /**
     * Kept for the fragment's whole life, so a recreated view reuses the same presenter and list.
     */
    private val presenter = InfoModuleRecommendPresenter(InfoModuleRecommendRepo())
    private val items = ArrayList<InfoModuleRecommendItem>()
    private lateinit var list: RecyclerView
    private lateinit var empty: View
    private lateinit var progress: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.infomodule_recommend_list, container, false)
        list = view.findViewById(R.id.infomodule_recommend_recyclerview)
        empty = view.findViewById(R.id.infomodule_recommend_empty)
        progress = view.findViewById(R.id.infomodule_recommend_progressbar)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = InfoItemAdapter(items)
        presenter.view = this
        presenter.fetchListData(true)
        return view
    }

    override fun onDestroyView() {
        presenter.view = null
        super.onDestroyView()
    }

    /**
     * The list is cleared too, so earlier picks do not remain in the rows.
     */
    override fun showEmpty() {
        items.clear()
        list.adapter?.notifyDataSetChanged()
        empty.visibility = View.VISIBLE
    }

    override fun showList(visibleItem: List<InfoModuleRecommendItem>) {
        items.clear()
        items.addAll(visibleItem)
        list.adapter?.notifyDataSetChanged()
        empty.visibility = View.GONE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }
}
