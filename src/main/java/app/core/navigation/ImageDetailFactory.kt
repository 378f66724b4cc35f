package app.core.navigation

import android.app.Activity
import com.torlanix.data.model.layout.LayoutTemplateData

/** Makes the action a tap on a layout template (a category's header picture) runs. */
interface ImageDetailFactory {
    fun createAction(layoutTemplateData: LayoutTemplateData?, shopId: Int): Action?

    fun interface Action {
        fun navigate(activity: Activity?)
    }
}
