package shop.app.util

import android.content.Context
import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.search.result.SearchResultFragmentArgument

/** App-wide navigation helpers the search screens call. */
object AppExtensions {
    /** The search results' fragment, shown in ContentFragmentHolderActivity. */
    const val SEARCH_RESULT_FRAGMENT = "com.torlanix.search.result.SearchResultFragment"

    /** Opens the results of a keyword search (in an optional order). */
    @JvmStatic
    fun openSearchResult(context: Context?, keyword: String, orderType: String?) {
        context ?: return
        val args = Bundle().apply {
            putParcelable(SearchResultFragmentArgument.KEY, SearchResultFragmentArgument(keyword, orderType))
            putString("com.torlanix.extra.searchType", "keyword")
        }
        context.startActivity(
            android.content.Intent(context, ContentFragmentHolderActivity::class.java)
                .putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, SEARCH_RESULT_FRAGMENT)
                .putExtra(ContentFragmentHolderActivity.EXTRA_ARGS, args)
                .addFlags(if (context is android.app.Activity) 0 else android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Frees what memory can be freed before opening a page when memory is low. */
    @JvmStatic
    fun releaseMemory(context: Context) {
        System.gc()
    }
}
