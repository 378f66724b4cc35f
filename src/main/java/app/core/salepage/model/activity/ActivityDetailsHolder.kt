package app.core.salepage.model.activity

/** The sale page's activity details, as the product page holds them (no member is read). */
class ActivityDetailsHolder
