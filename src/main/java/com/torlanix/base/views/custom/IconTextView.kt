/*
 * Text view that loads its typeface from the icon font asset, so its text resources draw as
 * glyphs. The asset is not loaded in the layout editor, where isInEditMode is true.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IconTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            val typefaceName = "fonts/iconEditor.ttf"
            val typefaceIcon = Typeface.createFromAsset(context.assets, typefaceName)
            typeface = typefaceIcon
        }
    }
}
