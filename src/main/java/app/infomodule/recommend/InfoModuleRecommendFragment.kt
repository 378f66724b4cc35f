package app.infomodule.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.promotion.recommend.InfoModuleRecommendItem
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

/**
 * The shop home's "InfoModule" tab: the editor's picks (InfoModuleRecommendPresenter); a pick
 * opens its article, video or album (InfoModuleDetailFragmentV2).
 */
class InfoModuleRecommendFragment : Fragment(), InfoModuleRecommendView {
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
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.infomodule_recommend_item, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_title).text = item.title
                holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_subtitle).text = item.subTitle
                holder.itemView.findViewById<TextView>(R.id.infomodule_recommend_date).text = item.publishedDate
                holder.itemView.setOnClickListener { open(item) }
            }
        }
        presenter.view = this
        presenter.fetchListData(true)
        return view
    }

    override fun onDestroyView() {
        presenter.view = null
        super.onDestroyView()
    }

    private fun open(item: InfoModuleRecommendItem) {
        val fragment = InfoModuleDetailFragmentV2.newInstance(item.type, item.id, item.title)
        startActivity(ContentFragmentHolderActivity.intent(requireContext(), fragment.javaClass, fragment.arguments))
    }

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
