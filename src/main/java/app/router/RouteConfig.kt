package app.router

/** The routes a module brings. */
interface RouteConfig
