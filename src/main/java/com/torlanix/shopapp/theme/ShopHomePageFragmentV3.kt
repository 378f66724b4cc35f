package com.torlanix.shopapp.theme

import androidx.fragment.app.Fragment

/** The shop home's first tab, the home page (argument com.shop.main.fragment.v3: the home page type). Its page lands with its own job. */
class ShopHomePageFragmentV3 : Fragment()
