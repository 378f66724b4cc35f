package app.base.util

import android.util.Log
import app.announcement.base.config.AppConfig
import app.announcement.core.util.Predicate
import app.shop.utils.CommonUtils
import com.torlanix.search.result.isLowMemory
import i.a.f.dynamiclink.DynamicLinkObservable
import i.a.f.dynamiclink.DynamicLinkParameters
import io.reactivex.Observable

fun isLoggedIn(): Boolean = AppConfig.AppSession.isLoggedIn()

/** The first element the predicate accepts, or null. */
fun <T> findFirst(list: List<T>, predicate: Predicate): T? = list.firstOrNull { predicate.evaluate(it) }

fun logException(e: Throwable) {
    Log.w("App", e)
}

/** Less than a tenth of the heap left (the product page's web content). */
fun isLowMemory(): Boolean = CommonUtils.isLowMemory()

/** The short dynamic link for the parameters (the product page's shares), once made. */
fun createShareLink(parameters: DynamicLinkParameters): Observable<String> = Observable.create(DynamicLinkObservable(parameters))
