/*
 * Robolectric tests of the list in SearchPageFragment. With an empty box it shows the saved
 * history then the hot keywords; typing narrows the history and adds the back end's suggestions;
 * submitting stores the keyword. show() hosts the fragment in a bare AppCompatActivity. items()
 * reads the view model's itemsData. History is seeded through SearchHistoryPreference before the
 * fragment is shown, so the first display already reads it.
 */
package com.torlanix.search

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.search.SearchHistoryPreference
import app.search.item.HeaderItem
import app.search.item.HotSuggestItem
import app.search.item.KeywordItem
import app.search.item.SuggestItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class SearchPageFragmentTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    private fun show(): Pair<AppCompatActivity, SearchPageFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchPageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * orEmpty turns a LiveData with no value yet into an empty list, so polling before the first
     * load sees no items instead of null.
     */
    private fun SearchPageFragment.items() = getSearchViewModel().itemsData.value.orEmpty()

    @Test
    fun emptyBoxShowsHistoryThenHotKeywords() {
        SearchHistoryPreference(RuntimeEnvironment.getApplication()).apply { addKeyword("teapot"); addKeyword("oolong") }
        val (_, fragment) = show()
        // The hot keywords are waited for before the whole list is read.
        awaitMain { fragment.items().any { it is HotSuggestItem } }

        val items = fragment.items()
        assertEquals(101, (items[0] as HeaderItem).data)
        // the newest first
        assertEquals(listOf("oolong", "teapot"), items.filterIsInstance<KeywordItem>().map { it.data })
        // All hot keywords arrive together in a single HotSuggestItem, so single() also fails if
        // there are two.
        assertEquals(listOf("Tea", "Tea ware"), items.filterIsInstance<HotSuggestItem>().single().data)
    }

    @Test
    fun typingShowsMatchingHistoryAndTheBackEndsSuggestions() {
        SearchHistoryPreference(RuntimeEnvironment.getApplication()).apply { addKeyword("Green Tea"); addKeyword("cup") }
        val (_, fragment) = show()
        awaitMain { fragment.items().any { it is HotSuggestItem } }

        // Passing false only changes the text. That fires the suggestion request without starting
        // a search.
        fragment.searchView.setQuery("tea", false)
        awaitMain { fragment.items().any { it is SuggestItem } }

        val items = fragment.items()
        // the matching history first, then the suggestions it does not repeat
        assertEquals(listOf("Green Tea"), items.filterIsInstance<KeywordItem>().map { it.data })
        assertEquals(listOf("Tea", "Tea ware", "Oolong Tea 150g", "Clay Teapot", "Tea Cup Set"),
            items.filterIsInstance<SuggestItem>().map { it.data })
        // The operation name may be in the query string or in the JSON body, so both are checked.
        // The variables fall back to the whole body.
        val asked = StandInServer.requests()
            .filter { it.query("operationName") == "Android_searchSuggestKeywords" || it.body.contains("\"operationName\":\"Android_searchSuggestKeywords\"") }
            .map { it.query("variables") ?: it.body }
        // The message is the full list of sent variables, so a failure shows what was actually
        // asked.
        assertTrue(asked.toString(), asked.any { it.contains("\"keyword\":\"tea\"") })
        // the rows show them
        awaitMain { fragment.list.childCount >= 5 }
        // The first row's first TextView holds the matching history keyword, placed before the
        // suggestions.
        assertEquals("Green Tea", ((fragment.list.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun submittingSavesTheKeywordInTheHistory() {
        val (activity, fragment) = show()
        // Passing true submits the query. The check below runs with no wait, so the keyword is
        // saved during this call.
        fragment.searchView.setQuery("teapot", true)

        assertEquals(listOf("teapot"), SearchHistoryPreference(activity).getKeywords())
    }
}
