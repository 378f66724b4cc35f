package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/**
 * A promotion fragment, routed to by the promotion module.
 */
class PromotionDiscountNewestListFragment : Fragment()
