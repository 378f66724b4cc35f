package com.torlanix.fanpage

import androidx.fragment.app.Fragment

/** The shop's Facebook fan page tab (the app's own page; FanPageWebFragment shows it as a web page). Its page lands with its own job. */
class FanPageFragment : Fragment()
