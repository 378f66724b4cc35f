package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import app.store.mode.StoreType

/** The cart's retail store row: the screen it is on and the store mode the cart is in. */
class ShoppingCartRetailStoreSelector(val context: Context, val currentMode: StoreType)
