package com.torlanix.px.selectstore

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Picking a retail store of the member's channel (argument TabTypeResolver.EXTRA_RETAIL_STORE_ID:
 * the member's store). Its page lands with its own job.
 */
class SelectRetailStoreFragment : Fragment() {
    object Factory {
        @JvmStatic
        fun newInstance(): SelectRetailStoreFragment = SelectRetailStoreFragment().apply { arguments = Bundle() }
    }
}
