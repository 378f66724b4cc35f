package com.torlanix.base.views.custom

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets. */
open class NyBottomSheetDialogFragment : BottomSheetDialogFragment()
