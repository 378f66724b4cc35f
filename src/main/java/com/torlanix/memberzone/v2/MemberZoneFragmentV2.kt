package com.torlanix.memberzone.v2

import androidx.fragment.app.Fragment

/**
 * The member zone, a top-level tab.
 */
class MemberZoneFragmentV2 : Fragment()
