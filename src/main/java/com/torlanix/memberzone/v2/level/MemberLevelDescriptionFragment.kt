package com.torlanix.memberzone.v2.level

import androidx.fragment.app.Fragment

/** The member levels and their benefits. Its page lands with its own job; the bottom bar is hidden on it. */
class MemberLevelDescriptionFragment : Fragment()
