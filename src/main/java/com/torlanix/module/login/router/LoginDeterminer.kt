/*
 * Routes a notification message to the phone-verification login screen when its TargetType maps to
 * PaymentType.Login. resolve builds that route from the message bundle.
 */
package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.announcement.common.payment.PaymentType
import app.announcement.router.member.login.PhoneVerifyRoutes
import app.core.router.navigation.routes.RouteArgs
import app.router.route.RouteFinder

object LoginDeterminer : RouteFinder<NotifyMessage>() {
    /**
     * supports only checks the type. accepts is declared for NotifyMessage, so it never sees other
     * targets.
     */
    override fun supports(target: Any): Boolean = target is NotifyMessage

    override fun accepts(target: NotifyMessage): Boolean {
        return PaymentType.from(target.TargetType) == PaymentType.Login
    }

    override fun resolve(target: NotifyMessage, context: Context): RouteMeta? {
        // A null bundle yields null, so no route is given. Otherwise jumpUrl and welcomeMessage
        // come from RouteArgs parsed out of the bundle.
        return target.bundle?.let {
            val args = RouteArgs.fromBundle(it)
            PhoneVerifyRoutes.toLogin(jumpUrl = args.jumpUrl, welcomeMessage = args.welcomeMessage)
        }
    }
}
