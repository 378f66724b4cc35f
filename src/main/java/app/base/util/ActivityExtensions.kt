package app.base.util

import android.util.Log
import app.announcement.base.config.AppConfig
import app.announcement.core.util.Predicate

fun isLoggedIn(): Boolean = AppConfig.AppSession.isLoggedIn()

/** The first element the predicate accepts, or null. */
fun <T> findFirst(list: List<T>, predicate: Predicate): T? = list.firstOrNull { predicate.evaluate(it) }

fun logException(e: Throwable) {
    Log.w("App", e)
}
