/*
 * Turns app-scheme links whose host is ThirdPartyAuth into a login route that carries the link's
 * access token and state. accepts and resolve each parse the string on their own, and neither lets
 * an exception escape.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.announcement.base.config.AppConfig
import app.announcement.router.member.login.PhoneVerifyRoutes

object ThirdPartyAuthUrlDeterminer : UrlDeterminer() {
    override fun accepts(target: String): Boolean {
        return try {
            val uri = Uri.parse(target).let {
                it.scheme == AppConfig.getAppScheme() && it.host?.equals("ThirdPartyAuth", true) == true
            }
            uri
        } catch (e: Exception) {
            false
        }
    }

    override fun resolve(target: String, context: Context): RouteMeta? {
        return try {
            val uri = Uri.parse(target)
            // A missing parameter gives null, which is passed to toLogin unchanged.
            val token = uri.getQueryParameter("access_token")
            val state = uri.getQueryParameter("state")
            PhoneVerifyRoutes.toLogin(accessToken = token, state = state)
        } catch (e: Exception) {
            // An exception while parsing means no route at all, rather than a login route without
            // a token.
            null
        }
    }
}
