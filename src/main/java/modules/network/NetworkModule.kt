package modules.network

/**
 * The network module: the clients themselves are built at the app's start.
 */
class NetworkModule : ModuleNetwork {
    override fun start() {}
}
