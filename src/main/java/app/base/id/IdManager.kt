package app.base.id

/** The ids the login module is configured with; the login screen is handed it. */
class IdManager
