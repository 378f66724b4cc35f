package com.torlanix.web

import androidx.fragment.app.Fragment

/** A PX activity web page. Its page lands with its own job; the bottom bar is hidden on it. */
class PxWebViewActivityPageFragment : Fragment()
