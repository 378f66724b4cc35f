package app.api

import app.announcement.base.config.AppConfig

/** The back end's hosts as URLs, for their cookies. */
object ApiHosts {
    @JvmStatic
    fun getApiHost(): String = "https://" + AppConfig.getApiServerHostName()

    @JvmStatic
    fun getWebHost(): String = "https://" + AppConfig.getWebServerHostName()
}
