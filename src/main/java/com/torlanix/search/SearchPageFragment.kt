package com.torlanix.search

import androidx.fragment.app.Fragment

/** The search page, a top-level tab (bottom bar item navigation_search). Its page lands with its own job. */
class SearchPageFragment : Fragment()
