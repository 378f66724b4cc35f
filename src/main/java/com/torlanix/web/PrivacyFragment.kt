package com.torlanix.web

import androidx.fragment.app.Fragment

/** The privacy policy, a web page. Its page lands with its own job; the bottom bar is hidden on it. */
class PrivacyFragment : Fragment()
