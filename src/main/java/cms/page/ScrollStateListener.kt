/*
 * Receives a scroll direction code; ScrollDirectionListener sends 1 for down and 2 for up.
 */
package cms.page

open interface ScrollStateListener {
    fun onScrollDirectionChanged(state: Int)
}
