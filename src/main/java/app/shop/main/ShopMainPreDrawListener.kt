/*
 * Runs before the main header's first draw, when its measured height is known, and records that
 * height on the pager adapter holder. It then slides the root view in from above and passes
 * completion to ShopMainAnimationEndListener.
 */
package app.shop.main

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import com.torlanix.shopapp.ShopMainFragmentV2

class ShopMainPreDrawListener(
    @JvmField val shopMainFragment: ShopMainFragmentV2
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Unregistering first keeps later frames from repeating the offset and the animation.
        shopMainFragment.mainHeader.viewTreeObserver.removeOnPreDrawListener(this)
        shopMainFragment.pagerAdapterHolder?.height = shopMainFragment.mainHeader.measuredHeight

        val height = shopMainFragment.mainHeader.measuredHeight

        val rootView = shopMainFragment.rootView
        // The root view starts one header height up and moves back by the same amount: with height
        // 200 it goes from -200 to 0 over 300 ms.
        rootView.translationY = -height.toFloat()

        val duration = 300L
        val animator = rootView.animate()
            .translationYBy(height.toFloat())
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
        animator.setListener(ShopMainAnimationEndListener(shopMainFragment))
        animator.start()

        return true
    }
}
