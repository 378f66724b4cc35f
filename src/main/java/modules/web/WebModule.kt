package modules.web

import modules.Module

/** The web module: names its web fragment. */
interface WebModule : Module {
    fun getWebFragmentName(): String
}
