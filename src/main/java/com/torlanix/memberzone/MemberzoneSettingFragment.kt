package com.torlanix.memberzone

import androidx.fragment.app.Fragment

/** The member's settings. Its page lands with its own job; the bottom bar is hidden on it. */
class MemberzoneSettingFragment : Fragment()
