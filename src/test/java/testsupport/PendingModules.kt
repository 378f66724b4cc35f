package testsupport

import app.base.module.ModuleService

// The app's login module is not in the build yet (see README, "Left out of the build");
// ModuleRegistry.initModules needs one module of each kind, so the tests register this one until
// it lands.

class PendingServiceModule : ModuleService {
    override fun start() {}
}
