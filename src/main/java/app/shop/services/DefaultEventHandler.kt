package app.shop.services

/**
 * The app's handler of events, set on EventHandlerProvider at start.
 */
class DefaultEventHandler
