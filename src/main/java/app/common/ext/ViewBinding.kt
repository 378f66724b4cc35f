package app.common.ext

import android.view.View

/** The child with this id, looked up on first use. */
fun <T : View> View.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/** The view with this id under root(), looked up on first use (root() must be set by then). */
fun <T : View> bindView(id: Int, root: () -> View): Lazy<T> = lazy { root().findViewById<T>(id) }
