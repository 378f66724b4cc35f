/*
 * Builds the results' filter sheet in code. On creation it makes a SearchFilterRepository over the
 * shared view model's search info, then loads the rows in a coroutine and draws each one as views.
 * The check boxes and price boxes write straight into the FilterListItem objects held in items, so
 * nothing is read back from the views. Apply turns those same objects into a
 * SelectedSearchFilterOption for the view model and closes the sheet, and Reset clears the
 * repository's info and draws the rows again.
 */
package com.torlanix.search.result.filter

import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.R
import app.filter.list.item.FilterListItem
import app.filter.list.tag.FilterTag
import app.search.SearchRepo
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import kotlinx.coroutines.launch
import search.filter.SearchFilterRepository
import search.filter.SelectedSearchFilterOption
import shop.app.search.viewmodel.SearchResultViewModel
import shop.app.search.viewmodel.SearchResultViewModelFactory

/**
 * The search results' filter sheet: the rows SearchFilterRepository builds from the results (tag
 * groups, search method, price range, pay and shipping types), ticked as chosen before. Apply hands
 * the choice to the results, which reload; Reset clears it.
 */
class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * The view model comes from the activity's provider, so the sheet shares the instance the
     * results hold and applyFilter reaches them. Being lazy, it is first built in onCreateView,
     * once the fragment has its activity.
     */
    private val viewModel: SearchResultViewModel by lazy {
        ViewModelProvider(requireActivity(), SearchResultViewModelFactory(requireContext().applicationContext as Application, SearchRepo()))
            .get(SearchResultViewModel::class.java)
    }
    /**
     * Both are set in onCreateView. The button clicks and load use them, so neither may run before
     * the view is made.
     */
    lateinit var repository: SearchFilterRepository
    lateinit var list: LinearLayout
    /**
     * The rows last loaded. Edits made in the views land in these objects, and apply passes them
     * to buildSelectedOption.
     */
    var items: List<FilterListItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        repository = SearchFilterRepository(context, viewModel.searchInfo()) { emptyList() }
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val buttons = LinearLayout(context).apply {
            addView(Button(context).apply {
                setText(R.string.search_filter_reset)
                // Reset clears the repository's search info, then rebuilds the rows from what the
                // repository loads after that.
                setOnClickListener { repository.resetSearchInfo(); load() }
            })
            addView(Button(context).apply {
                setText(R.string.search_filter_apply)
                setOnClickListener { apply() }
            })
        }
        // Loading starts before the view is returned. The list already exists, so the coroutine
        // can fill it whenever the rows arrive.
        load()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 16, 32, 16)
            addView(list)
            addView(buttons)
        }
    }

    private fun load() {
        lifecycleScope.launch {
            // Each load replaces items as a whole, so ticks made on the old rows are dropped with
            // them.
            items = repository.loadFilterList()
            // The old rows are removed first, so a reload does not add a second copy.
            list.removeAllViews()
            items.forEach { addRow(it) }
        }
    }

    private fun addRow(item: FilterListItem) {
        val context = list.context
        when (item) {
            is FilterListItem.TagGroup, is FilterListItem.Method -> {
                // TagGroup and Method both carry a title and tags and are drawn the same way. The
                // cast on the else side is needed because the combined branch does not narrow the
                // type.
                val (title, tags) = if (item is FilterListItem.TagGroup) item.title to item.tags else
                    (item as FilterListItem.Method).title to item.tags
                list.addOptionRows(title, tags)
            }
            is FilterListItem.Price -> {
                list.addView(TextView(context).apply { setText(R.string.search_filter_price_title) })
                // Each box writes its text back into the item on every change, so a bound holds
                // the raw string, and an empty one when the box is cleared.
                list.addView(priceBox(item.priceLowerBound, item.lowerLimit) { item.priceLowerBound = it })
                list.addView(priceBox(item.priceUpperBound, item.upperLimit) { item.priceUpperBound = it })
            }
            is FilterListItem.Divider -> list.addView(View(context), ViewGroup.LayoutParams.MATCH_PARENT, 2)
        }
    }

    private fun priceBox(value: String, limit: String, onChange: (String) -> Unit) = EditText(list.context).apply {
        // The number class with the decimal flag takes digits and a decimal point.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The limit shows only as a hint, while the box is empty.
        hint = limit
        setText(value)
        doAfterTextChanged { onChange(it?.toString().orEmpty()) }
    }

    fun apply() {
        // buildSelectedOption reads the ticks and bounds from items. Its result is cast, so any
        // other type throws.
        viewModel.applyFilter(repository.buildSelectedOption(items) as SelectedSearchFilterOption)
        dismiss()
    }
}

/** A row's title and a check box per option, ticking sets the option's isSelected (the category list's sheet too). */
fun LinearLayout.addOptionRows(title: String?, tags: List<FilterTag>) {
    addView(TextView(context).apply { text = title })
    tags.forEach { tag ->
        addView(CheckBox(context).apply {
            text = tag.title
            isChecked = tag.isSelected
            // The listener changes the FilterTag itself, so the caller's objects hold the state.
            // Unticking sets it back to false.
            setOnCheckedChangeListener { _, checked -> tag.isSelected = checked }
        })
    }
}
