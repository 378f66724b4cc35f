package app.announcement.host

import app.announcement.base.config.AppConfig

/**
 * The hosts the network clients talk to, from the app's settings.
 */
class ApiHostConfig(
    @JvmField val webApiHost: String = AppConfig.getApiServerHostName(),
    @JvmField val api2Host: String = AppConfig.getApi2ServerHostName(),
    @JvmField val trackHost: String = AppConfig.trackDomain,
    @JvmField val cyteRoHost: String = AppConfig.getCyteroServer(),
    @JvmField val cmsHost: String = AppConfig.cmsServerHostName,
    @JvmField val bffHost: String = AppConfig.getGraphQLHostName()
)
