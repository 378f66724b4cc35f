package com.torlanix.web

import androidx.fragment.app.Fragment

/** The web module's fragment; here only its type, which the login module checks for. */
open class WebViewWithControlsFragment : Fragment()
