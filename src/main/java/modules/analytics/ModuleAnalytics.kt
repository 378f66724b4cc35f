package modules.analytics

import modules.Module

interface ModuleAnalytics : Module {
    fun start()
}
