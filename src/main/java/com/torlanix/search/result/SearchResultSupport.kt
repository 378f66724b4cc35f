package com.torlanix.search.result

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.announcement.core.util.ext.RxExtensions
import app.base.util.rx.mapToData
import app.shop.common.util.ui.CmsColor
import app.shop.utils.CommonUtils
import app.ui.helper.UiHelper
import com.apollographql.apollo.api.Response
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ActionBarHelper
import com.torlanix.nineyirouter.RouteMeta
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

// The search results' (SearchResultFragment) calls on shared helpers, under the names it uses.

val AppConfig.shopId: Int get() = AppConfig.getShopId()

/** The shop's settings hold no "accurate search by default" switch: a search is accurate only when quoted. */
val AppConfig.isAccurateSearchDefault: Boolean get() = false

/** The action bar's title goes through the fragment's ActionBarHelper, into its activity's bar. */
val ActionBarFragment.actionBarController: ActionBarHelper get() = actionBarHelper
val ActionBarFragment.actionBarType: AppCompatActivity? get() = appCompatActivity

/** Opens a route (the product tap's "salePage"). */
fun Context.startActivity(route: RouteMeta) = route.navigate(this, null)

fun UiHelper.appendSpan(text: SpannableStringBuilder, part: String, span: Any) {
    val start = text.length
    text.append(part)
    text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** The data of each GraphQL response; one with errors fails. */
fun <T> UiHelper.handleApiError(flowable: Flowable<Response<T>>): Flowable<T> = flowable.mapToData()

fun <T> UiHelper.applySchedulers(flowable: Flowable<T>): Flowable<T> = RxExtensions.applySchedulers(flowable)

fun CmsColor.getThemeColor(): Int = getCmsColor("themeColor", Color.DKGRAY, 0)

fun CmsColor.getAccentColor(defaultColor: Int): Int = getCmsColor("accentColor", defaultColor, 0)

/** A subscriber that only runs the stream (what it does is in the stream's own steps). */
fun <T> CommonUtils.createSubscriber(): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
    override fun onNext(t: T) = Unit
    override fun onError(t: Throwable) = Unit
    override fun onComplete() = Unit
}

/** Less than a tenth of the heap left. */
fun CommonUtils.isLowMemory(): Boolean = Runtime.getRuntime().run { maxMemory() - (totalMemory() - freeMemory()) < maxMemory() / 10 }

fun Analytics.logOrderTypeSelected(orderType: String, page: String) = sendSortOrder(orderType, page)

fun Analytics.logSearchFilter(
    payTypes: String, shippingTypes: String, minPrice: Double?, maxPrice: Double?,
    categoryId: String, currency: String?, searchType: String?
) {
    events += "search-filter:$payTypes:$shippingTypes:$minPrice:$maxPrice:$categoryId:$searchType"
}

/** An event's name and parameters, as the app's analytics keeps it. */
private fun Analytics.keep(name: String, params: Bundle) {
    events += "$name:" + params.keySet().sorted().joinToString(",") { "$it=${params.get(it)}" }
}

/** Firebase Analytics is not served here: its events are kept with the app's others. */
class FirebaseTracker(private val analytics: Analytics) {
    fun getAnalytics(): FirebaseTracker = this
    fun logEvent(name: String, params: Bundle) = analytics.keep("fa-$name", params)
}

/** The event SDK is not served here: an event built and sent is kept with the app's others. */
class EventTracker(private val analytics: Analytics) {
    val client: EventTracker get() = this

    inner class EventBuilder {
        private val params = Bundle()
        private var name = ""
        fun putString(key: String, value: String?) = params.putString(key, value)
        fun putInt(key: String, value: Int) = params.putInt(key, value)
        fun setEventName(eventName: String) {
            name = eventName
        }
        fun build(): Pair<String, Bundle> = name to params
    }

    fun send(event: Pair<String, Bundle>) = analytics.keep("sdk-${event.first}", event.second)
}

val Analytics.firebaseTracker: FirebaseTracker get() = FirebaseTracker(this)
val Analytics.eventTracker: EventTracker get() = EventTracker(this)

/** Keeps the keywords searched, with the app's other events. */
class SearchTracker(private val analytics: Analytics) {
    fun trackSearch(keyword: String?) {
        analytics.events += "search:$keyword"
    }
}

val Analytics.searchTracker: SearchTracker get() = SearchTracker(this)
