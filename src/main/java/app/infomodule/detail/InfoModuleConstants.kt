/*
 * Holds the detail fragment's simple class name for use as a tag.
 */
package app.infomodule.detail

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

object InfoModuleConstants {

    val TAG: String = InfoModuleDetailFragmentV2::class.java.simpleName
}
