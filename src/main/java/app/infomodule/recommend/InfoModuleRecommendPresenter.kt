/*
 * Loads recommend items from the repo on the Main dispatcher and reports the outcome to an
 * optional view. A successful non-empty result shows the list; an empty result or any
 * non-cancellation failure shows the empty state. Progress is hidden afterwards only when the
 * caller asked for it.
 */
package app.infomodule.recommend

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class InfoModuleRecommendPresenter(private val repo: InfoModuleRecommendRepo) {

    private var scope: CoroutineDispatcher = Dispatchers.Main
    private var fetchJob: Job? = null

    /**
     * While this is null the results are dropped silently.
     */
    var view: InfoModuleRecommendView? = null

    fun fetchListData(fetchWithProgress: Boolean) {
        // Cancels any fetch still running, so only the latest request can update the view.
        fetchJob?.cancel()

        // Main dispatcher keeps view calls on the main thread; the repo moves the network call to
        // IO itself.
        fetchJob = CoroutineScope(scope).launch {
            try {
                val infoModuleRecommendItems = repo.getInfoModuleRecommend()
                if (!infoModuleRecommendItems.isNullOrEmpty()) {
                    view?.showList(infoModuleRecommendItems)
                } else {
                    view?.showEmpty()
                }
                if (fetchWithProgress) {
                    view?.hideProgress()
                }
            } catch (e: Throwable) {
                // a cancelled fetch leaves the view alone; other failures show the empty state and hide the progress
                if (e is CancellationException) throw e
                view?.showEmpty()
                if (fetchWithProgress) {
                    view?.hideProgress()
                }
            }
        }
    }
}
