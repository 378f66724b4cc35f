/*
 * Rx error fallback that turns any failure into an empty keyword list.
 */
package app.search

import io.reactivex.functions.Function

object EmptyKeywordsOnError : Function<Throwable, List<String?>> {
    override fun apply(error: Throwable): List<String?> {
        return listOf()
    }
}
