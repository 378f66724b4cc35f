/*
 * Rx error fallback that swallows any Throwable and returns a new default FilterResponse instead.
 */
package app.search

import app.search.filter.FilterResponse
import io.reactivex.functions.Function

object EmptyFiltersOnError : Function<Throwable, FilterResponse> {
    override fun apply(error: Throwable): FilterResponse {
        return FilterResponse()
    }
}
