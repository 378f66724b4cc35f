package com.torlanix.nineyirouter

import android.os.Bundle

/**
 * A route: the path it goes to and the arguments it carries.
 */
class RouteMeta(val path: String) {
    val args = Bundle()
}
