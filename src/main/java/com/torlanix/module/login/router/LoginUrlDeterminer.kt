/*
 * Sends URLs whose path contains "login" in any letter case to the login screen, but only while
 * URL routing is enabled. resolve ignores the URL and builds the state from the configured host
 * and shop id.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.announcement.base.config.AppConfig
import app.ui.helper.UiHelper
import app.announcement.router.member.login.PhoneVerifyRoutes

object LoginUrlDeterminer : UrlDeterminer() {
    override fun accepts(target: String): Boolean {
        return try {
            val uri = Uri.parse(target)

            // The pattern must match the whole path. For example, /member/Login matches, but a
            // null path, a path without the word, or any exception during parsing gives false.
            UiHelper.isUrlRoutingEnabled() && uri.path?.matches(Regex(".*(?i)login.*")) == true
        } catch (e: Exception) {
            false
        }
    }

    override fun resolve(target: String, context: Context): RouteMeta? =
        PhoneVerifyRoutes.toLogin(state = "${AppConfig.getHost()}/v2/official/${AppConfig.getShopId()}")
}
