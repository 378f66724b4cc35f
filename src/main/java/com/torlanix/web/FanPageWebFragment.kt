package com.torlanix.web

import androidx.fragment.app.Fragment

/** The shop's Facebook fan page as a web page (argument com.torlanix.extra.url). Its page lands with its own job. */
class FanPageWebFragment : Fragment()
