package com.torlanix.memberzone

import androidx.fragment.app.Fragment

/** Binding the member to a store membership. Its page lands with its own job; the bottom bar is hidden on it. */
class MemberzoneStoreMemberBindingFragment : Fragment()
