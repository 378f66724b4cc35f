/*
 * States the search view model publishes: loading on or off, or results.
 */
package app.search

sealed class SearchUiState {
    class LoadingState(val loading: Boolean) : SearchUiState()
    class ResultState(val count: Int = 0) : SearchUiState()
}
