package com.torlanix.o2oshop.newlocation

import androidx.fragment.app.Fragment

/** The shop's store list tab; gets the shop introduction as an argument. Its page lands with its own job. */
class O2OLocationListFragment : Fragment()
