/*
 * Shows the cart fragment as the screen's whole content under the cart title.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.shoppingcart.module.R

/**
 * The shopping cart screen: hosts [ShoppingCartFragment].
 */
class ShoppingCartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.shoppingcart_title)
        // Runs only on first creation. After a recreation the fragment manager brings the fragment
        // back itself, and replacing it again would build a fresh one and lose its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ShoppingCartFragment()).commit()
        }
    }
}
