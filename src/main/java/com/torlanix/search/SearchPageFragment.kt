/*
 * Builds the search page in code: a bar with a drawer button and a search box, a loading spinner,
 * and a list of search rows. The fragment-scoped SearchViewModel supplies the rows through
 * itemsData and the spinner's state through uiStateData. Typing goes through SubmitListener to
 * SearchQueryListener. Submitting, or tapping any keyword row, puts the keyword back into the box
 * with submit set, which ends in submit: the keyword is saved to the history and its results open.
 * An empty box reloads the history and the hot keywords.
 */
package com.torlanix.search

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.DrawerOpenListener
import app.search.HotSuggestConsumer
import app.search.SearchHistoryPreference
import app.search.SearchQueryListener
import app.search.SearchRepo
import app.search.SearchUiState
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.search.item.HeaderItem
import app.search.item.HistoryFooterItem
import app.search.item.HotSuggestItem
import app.search.item.KeywordItem
import app.search.item.SearchItem
import app.search.item.ShowAllItem
import app.search.item.SuggestItem
import com.torlanix.R
import shop.app.util.AppExtensions

/**
 * The search page, a top-level tab (bottom bar item navigation_search): a search box; while empty
 * the history and the shop's hot keywords, while typing up to three matching history keywords and
 * the back end's suggestions. Submitting (or tapping a keyword) saves it in the history and opens
 * its results.
 */
class SearchPageFragment : Fragment() {

    /**
     * Both are set in onCreate, before the view is built.
     */
    private lateinit var viewModel: SearchViewModel
    private lateinit var history: SearchHistoryPreference
    /**
     * Public, so the shared listeners can read the box and the list.
     */
    lateinit var searchView: SearchView
        private set
    lateinit var list: RecyclerView
        private set
    private lateinit var progress: ProgressBar
    /**
     * Created once per fragment, so it outlives view re-creation and is handed to each new
     * RecyclerView.
     */
    private val adapter = ItemAdapter()
    private val repo = SearchRepo()

    fun getSearchViewModel(): SearchViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        history = SearchHistoryPreference(requireContext())
        // Scoped to the fragment; the factory gets the application context, the repo and the
        // history.
        viewModel = ViewModelProvider(this, SearchViewModelFactory(
            requireContext().applicationContext as Application, repo, history))
            .get(SearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        bar.addView(Button(context).apply {
            id = R.id.search_drawer_button
            text = "☰"
            setOnClickListener(DrawerOpenListener(this@SearchPageFragment))
        })
        searchView = SearchView(context).apply {
            id = R.id.search_view
            queryHint = getString(R.string.search_hint)
            // Starts expanded, so the box is open without a tap.
            isIconified = false
            // Text changes and submits reach submit through SubmitListener.
            setOnQueryTextListener(SubmitListener(SearchQueryListener(this@SearchPageFragment)))
        }
        // A width of 0 with weight 1 gives the box all the space the drawer button leaves.
        bar.addView(searchView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Hidden until uiStateData reports loading.
        progress = ProgressBar(context).apply { visibility = View.GONE }
        list = RecyclerView(context).apply {
            id = R.id.search_list
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(progress)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and the
        // fragment lives on.
        viewModel.itemsData.observe(viewLifecycleOwner, Observer { adapter.setItems(it) })
        viewModel.uiStateData.observe(viewLifecycleOwner, Observer { state ->
            progress.visibility = if (state is SearchUiState.LoadingState && state.loading) View.VISIBLE else View.GONE
        })
        // Runs on each new view, so returning to the tab reloads the history and hot keywords.
        loadHistoryAndHotKeywords()
    }

    /** The empty box's list: history, then the hot keywords. */
    fun loadHistoryAndHotKeywords() {
        // Shows the spinner before the request starts.
        viewModel.uiState.value = SearchUiState.LoadingState(true)
        viewModel.disposables.add(repo.getHotSuggestKeywords()
            .subscribe(HotSuggestConsumer(viewModel), { viewModel.uiState.value = SearchUiState.LoadingState(false) }))
    }

    /** Searches the keyword: into the history, then its results. */
    fun submit(keyword: String) {
        // Surrounding spaces are trimmed, so "  shoes " is saved and searched as "shoes".
        val k = keyword.trim()
        // An empty or all-space query saves nothing and opens nothing.
        if (k.isEmpty()) return
        history.addKeyword(k)
        AppExtensions.openSearchResult(context, k, null)
    }

    override fun onDestroy() {
        // Clear rather than dispose, so subscriptions added later are still kept.
        viewModel.disposables.clear()
        super.onDestroy()
    }

    /** SearchQueryListener's analytics and suggestions, then the search itself on submit. */
    private inner class SubmitListener(private val listener: SearchQueryListener) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // The shared listener runs first, then this page's own search.
            listener.onQueryTextSubmit(query)
            // A null query skips the search.
            query?.let(::submit)
            // Returning true marks the submit as handled, so SearchView does not take its default
            // search action.
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean = listener.onQueryTextChange(newText)
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<SearchItem<*>> = emptyList()
            private set

        fun setItems(newItems: List<SearchItem<*>>) {
            // Copies the list, so later changes to the caller's list do not touch the rows shown.
            items = newItems.toList()
            // Redraws every row, because no item differences are worked out.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These are raw pixels, not dp.
                setPadding(24, 16, 24, 16)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            // Recycled rows come back with old children and an old listener, so both are cleared
            // before binding.
            row.removeAllViews()
            row.setOnClickListener(null)
            val item = items[position]
            // Builds a text view in the given colour, dark grey by default.
            fun text(s: String, color: Int = Color.DKGRAY) = TextView(row.context).apply { text = s; setTextColor(color) }
            when (item) {
                is HeaderItem -> row.addView(text(getString(if (item.data == 101) R.string.search_history_title else R.string.search_hot_keywords_title), Color.BLACK))
                is KeywordItem -> { row.addView(text(item.data)); row.setOnClickListener { searchView.setQuery(item.data, true) } }
                is SuggestItem -> { row.addView(text(item.data)); row.setOnClickListener { searchView.setQuery(item.data, true) } }
                is ShowAllItem -> {
                    // Clears the stored history and removes the history header from the rows
                    // shown.
                    row.addView(text(getString(R.string.search_history_clear), Color.GRAY))
                    row.setOnClickListener {
                        history.clear()
                        viewModel.removeHistoryHeader()
                    }
                }
                is HistoryFooterItem -> {
                    // A true value shows the "less" label and false shows "more"; a tap flips
                    // showMore and reloads the list.
                    row.addView(text(getString(if (item.data) R.string.search_history_less else R.string.search_history_more), Color.GRAY))
                    row.setOnClickListener {
                        viewModel.showMore = !viewModel.showMore
                        loadHistoryAndHotKeywords()
                    }
                }
                // the keywords wrap to new lines whole
                is HotSuggestItem -> row.addView(com.google.android.material.chip.ChipGroup(row.context).apply {
                    item.data.forEach { keyword ->
                        addView(text(keyword).apply {
                            setPadding(12, 8, 12, 8)
                            setOnClickListener { searchView.setQuery(keyword, true) }
                        })
                    }
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    /**
     * These static entry points let the shared listeners reach the page's model and reloads.
     */
    companion object {
        @JvmStatic
        fun getViewModel(fragment: SearchPageFragment): SearchViewModel = fragment.getSearchViewModel()

        /** An emptied box shows the history and hot keywords again; typing drops the history rows. */
        @JvmStatic
        fun onSearchTextChanged(fragment: SearchPageFragment, text: String) {
            // Emptying the box shows the history and hot keywords again, while any typed text
            // removes the history header.
            if (text.isEmpty()) {
                fragment.loadHistoryAndHotKeywords()
            } else {
                fragment.viewModel.removeHistoryHeader()
            }
        }
    }
}
