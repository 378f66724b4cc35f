package app.search

import android.content.Context

/** The keywords searched, oldest first (at most [MAX]), kept in shared preferences. */
class SearchHistoryPreference(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.search.history", Context.MODE_PRIVATE)

    fun getKeywords(): List<String> =
        prefs.getString(KEY, null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    /** A keyword searched again moves to the end (the newest). */
    fun addKeyword(keyword: String) {
        val k = keyword.trim().replace('\n', ' ')
        if (k.isEmpty()) return
        val list = getKeywords().filter { it != k } + k
        prefs.edit().putString(KEY, list.takeLast(MAX).joinToString("\n")).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY).apply()
    }

    companion object {
        private const val KEY = "keywords"
        const val MAX = 10
    }
}
