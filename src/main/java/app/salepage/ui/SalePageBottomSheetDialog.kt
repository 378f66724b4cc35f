/*
 * Bottom-sheet dialog that, once its window is attached, becomes cancelable by back press or an
 * outside touch and sizes its window according to heightMode. heightMode is read only in
 * onAttachedToWindow, so it must be set before the dialog is shown. FixHeight spans the full width
 * at three quarters of the screen height. WrapHeight wraps the content, pins it to the bottom and
 * applies its own animation.
 */
package app.salepage.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.announcement.ApiClientInitializer
import app.store.Styles

open class SalePageBottomSheetDialog(context: Context) :
    Dialog(context, dialogStyle) {
    companion object {
        /**
         * The same style resource is passed to the Dialog constructor for every instance.
         */
        val dialogStyle = Styles.TorlaNixBottomSheetDialogStyle
    }
    /**
     * 設定寬高的兩種模式
     */
    var heightMode = HeightMode.FixHeight

    override fun onAttachedToWindow() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // When the dialog has no window, none of the sizing below is applied.
        val window = window
        if (window != null) {
            when (heightMode) {
                HeightMode.FixHeight -> {
                    // 取得螢幕高、寬
                    val wm =
                        ApiClientInitializer.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    // Screen height comes from the application context's default display. For
                    // example, with a height of 2000 px the sheet is 1500 px tall and y is 500.
                    val screenHeight = size.y
                    // 計算sheet高、寬
                    val displayHeight = (screenHeight * 0.75).toInt()
                    // 設定視窗大小
                    val params = WindowManager.LayoutParams()
                    // Copying the current attributes keeps the flags and gravity set by the style,
                    // so only the size and position change.
                    params.copyFrom(window.attributes)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = displayHeight // 視窗高度
                    params.x = 0
                    params.y = screenHeight - displayHeight // 放在下半部
                    window.attributes = params
                }
                HeightMode.WrapHeight -> {
                    val wrapParam = WindowManager.LayoutParams()
                    wrapParam.copyFrom(window.attributes)
                    wrapParam.width = ViewGroup.LayoutParams.MATCH_PARENT
                    wrapParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    wrapParam.x = 0
                    wrapParam.y = 0
                    // Bottom gravity with zero offsets anchors the wrapped sheet to the screen's
                    // lower edge.
                    wrapParam.gravity = Gravity.BOTTOM
                    wrapParam.windowAnimations = Styles.NormalSkuDialogAnimation
                    window.attributes = wrapParam
                }
            }
        }
    }
    /**
     * FixHeight is the default when no mode is set.
     */
    enum class HeightMode {
        FixHeight, WrapHeight
    }
}
