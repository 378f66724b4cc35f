/*
 * Abstract contract that resolves a typed target in a Context to a RouteMeta, or null when none
 * applies, plus checks on an untyped and a typed target.
 */
package app.router.route

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

abstract class RouteFinder<T> {

    abstract fun resolve(
        target: T,
        context: Context
    ): RouteMeta?

    abstract fun supports(target: Any): Boolean

    abstract fun accepts(target: T): Boolean
}
