/*
 * Gives the app's AppConfig to whatever implements it.
 */
package modules

import app.announcement.base.config.AppConfig

interface ConfigProvider {
    val config: AppConfig
}
