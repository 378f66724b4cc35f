package app.infomodule.detail

import i.a.f.d.pagetype.SalePageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class InfoModulePresenter(val repository: InfoModuleDetailRepo) {

    /**
     * Null until assigned; callers shown use view?, so their calls then do nothing.
     */
    var view: InfoModuleDetailView? = null
    val job: Job = Job()
    var dispatcher: CoroutineDispatcher = Dispatchers.Main
    var scope: CoroutineScope? = null

    /** Loads the detail of the kind and id into the view; a failure ends in its outdated message. */
    suspend fun fetchDetail(type: SalePageType?, id: Int) = FetchDataCoroutine(true, this, type, id).run()
}
