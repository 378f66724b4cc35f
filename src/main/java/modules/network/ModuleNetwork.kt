/*
 * Declares the network module's contract: a Module that can be started.
 */
package modules.network

import modules.Module

interface ModuleNetwork : Module {
    fun start()
}
