package app.base.module

import modules.Module

/**
 * The service module, started by ModuleRegistry.
 */
interface ModuleService : Module {
    fun start()
}
