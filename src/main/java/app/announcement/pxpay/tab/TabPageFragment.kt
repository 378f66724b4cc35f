package app.announcement.pxpay.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.announcement.model.shop.tab.TabItem

/** A PX home tab's page: the store's page lands with its own job; this one shows the tab's title. */
class TabPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = arguments?.getString(ARG_TITLE)
        }

    companion object {
        private const val ARG_TITLE = "com.torlanix.px.tab.title"

        fun newInstance(tab: TabItem) = TabPageFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, tab.title) }
        }
    }
}
