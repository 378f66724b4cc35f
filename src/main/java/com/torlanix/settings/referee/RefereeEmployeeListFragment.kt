package com.torlanix.settings.referee

import androidx.fragment.app.Fragment

/** The store staff the member can name as referee. Its page lands with its own job; the bottom bar is hidden on it. */
class RefereeEmployeeListFragment : Fragment()
