package app.announcement.shoppingcart.module.listener

/** A screen hosting a pay page that hears of its pay URLs; the pay page hands it to its URL handlers. */
interface PayReadyListener
