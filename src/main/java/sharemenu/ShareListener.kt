/*
 * A fun interface with one method, so a lambda can serve as the share callback.
 */
package sharemenu

fun interface ShareListener {
    fun onShareClick()
}
