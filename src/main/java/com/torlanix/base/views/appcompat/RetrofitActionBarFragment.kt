package com.torlanix.base.views.appcompat

/**
 * An action-bar screen that loads its content from the back end.
 */
open class RetrofitActionBarFragment : ActionBarFragment()
