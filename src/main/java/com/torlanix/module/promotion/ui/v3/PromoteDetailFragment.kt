package com.torlanix.module.promotion.ui.v3

import androidx.fragment.app.Fragment

/**
 * A promotion fragment, routed to by the promotion module.
 */
class PromoteDetailFragment : Fragment()
