package app.infomodule.detail

import z0.a.c0
import z0.a.e0
import z0.a.o0
import z0.a.v

class InfoModulePresenter(val repository: InfoModuleDetailRepo) {

    /**
     * Null until assigned; callers shown use view?, so their calls then do nothing.
     */
    var view: InfoModuleDetailView? = null
    val scopeJob: v = n0.a.a.a.v0.m.k1.c.d(null, 1, null)
    var job: c0 = o0.a()
    var scope: e0? = null
}
