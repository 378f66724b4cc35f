package com.torlanix.installment

import androidx.fragment.app.Fragment

/** The banks that offer instalments. Its page lands with its own job; the bottom bar is hidden on it. */
class BankListFragment : Fragment()
