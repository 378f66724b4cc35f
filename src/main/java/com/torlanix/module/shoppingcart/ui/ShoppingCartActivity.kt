package com.torlanix.module.shoppingcart.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The shopping cart screen.
 */
class ShoppingCartActivity : AppCompatActivity()
