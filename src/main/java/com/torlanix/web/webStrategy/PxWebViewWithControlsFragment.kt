package com.torlanix.web.webStrategy

import androidx.fragment.app.Fragment

/** A PX web page with its controls. Its page lands with its own job; the bottom bar is hidden on it. */
class PxWebViewWithControlsFragment : Fragment()
