/*
 * A web view fragment that reads from its arguments whether it was opened from the shopping cart.
 * It uses that flag to set bottom navigation visibility and, inside a WebViewContentActivity, the
 * toolbar menu.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import app.announcement.BottomNavigationHelper
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

import kotlin.properties.Delegates

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {
    /**
     * Reading this before onCreate assigns it throws IllegalStateException.
     */
    private var isFromShoppingCart: Boolean by Delegates.notNull()
    override fun onCreate(savedInstanceState: Bundle?) {
        // With no arguments bundle the flag is true. With a bundle that lacks the key, getBoolean
        // returns false.
        isFromShoppingCart = if (arguments != null) {
            requireArguments().getBoolean("com.torlanix.extra.is.open.from.shopping.cart")
        } else {
            true
        }
        BottomNavigationHelper.instance.updateBottomNavVisibility(
            requireActivity(),
            isFromShoppingCart
        )
        // Runs after the flag is set and the bottom navigation is updated.
        super.onCreate(savedInstanceState)
    }

    /**
     * Left empty, so the base class's toolbar setup is skipped.
     */
    override fun setupToolbar() {}
    /**
     * This does not call super, and it only changes the menu when both conditions hold.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isFromShoppingCart && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).updateToolbarMenu(true, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
