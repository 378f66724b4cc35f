package app.announcement.adtrack

import app.announcement.base.config.AppConfig

object AdTrackUtils {
    /** The shop's web pages, which the tracking cookies are set for. */
    @JvmStatic
    fun getCookieUrl(): String = "https://" + AppConfig.getWebServerHostName()
}
