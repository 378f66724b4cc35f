/*
 * Loads a list from ListRepo in a coroutine on the main dispatcher and passes the result to view.
 * Results are dropped while view is null, and any exception is shown through showError.
 */
package app.infomodule.list

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListPresenter(private val repo: ListRepo) {

    private val job = Job()
    private var scope: CoroutineDispatcher = Dispatchers.Main
    var view: ListView? = null

    fun fetchListData(moduleId: Int, infoModuleType: String, isRefresh: Boolean) {
        CoroutineScope(scope + job).launch {
            try {
                val list = repo.getListData(moduleId, infoModuleType)
                // A refresh hands the list to refreshList even when it is null or empty; only a
                // first load chooses showEmpty.
                if (isRefresh) {
                    view?.refreshList(list)
                } else if (list.isNullOrEmpty()) {
                    view?.showEmpty()
                } else {
                    view?.showList(list)
                }
            } catch (throwable: Throwable) {
                view?.showError(throwable.message)
            }
        }
    }
}
