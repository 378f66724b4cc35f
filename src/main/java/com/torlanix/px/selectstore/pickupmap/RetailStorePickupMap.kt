package com.torlanix.px.selectstore.pickupmap

import androidx.fragment.app.Fragment

/** The map of the stores to pick up at. Its page lands with its own job; the bottom bar is hidden on it. */
class RetailStorePickupMap : Fragment()
