/*
 * RxJava BiFunction that pairs an announcement list with a force-logout list into one ListPair,
 * keeping argument order.
 */
package app.announcement

import app.announcement.model.ListPair
import io.reactivex.functions.BiFunction

internal object ListPairZipper : BiFunction<List<*>, List<*>, ListPair> {
    override fun apply(announcementList: List<*>, forceLogoutList: List<*>): ListPair {
        return ListPair(announcementList, forceLogoutList)
    }
}
