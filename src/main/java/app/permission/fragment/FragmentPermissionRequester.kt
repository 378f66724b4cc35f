package app.permission.fragment

import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions

/** Permission requests on behalf of a fragment, through its activity. */
@Suppress("FunctionName")
fun FragmentPermissionRequester(fragment: Fragment): RxPermissions = RxPermissions(fragment.requireActivity())
