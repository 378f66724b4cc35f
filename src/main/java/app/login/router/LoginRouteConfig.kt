package app.login.router

import app.router.RouteConfig

/** The login module's routes; the login screens bring them as they come in. */
class LoginRouteConfig : RouteConfig
