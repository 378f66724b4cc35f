/*
 * Once the header slide-in animation ends, this listener marks the fragment's introduction ready
 * and refreshes its pages, unless the fragment is already destroyed.
 */
package app.shop.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.torlanix.shopapp.ShopMainFragmentV2

class ShopMainAnimationEndListener(
    @JvmField val shopMainFragment: ShopMainFragmentV2
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (shopMainFragment.isDestroyed) {
            return
        }
        shopMainFragment.isIntroductionReady = true
        shopMainFragment.updatePages()
    }
}
