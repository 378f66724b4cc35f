/*
 * Clickable span that reports its text through the callback, opens the sale-page reviews for the
 * given url string, and draws in the CMS regular blue with no underline.
 */
package app.product.viewholder

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.announcement.AppColors
import app.navigation.NavigationHelper

internal class ReadMoreSpan constructor(
    private val onClick: (text: String) -> Unit,
    private val text: String,
    private val context: Context,
    private val url: String) : ClickableSpan() {

    /**
     * The callback runs before navigation, so its event fires on each tap before the reviews page
     * opens.
     */
    override fun onClick(widget: View) {
        onClick.invoke(text)
        NavigationHelper.openSalePageReviews(context, url)
    }

    /**
     * Replaces ClickableSpan's default link look, which would otherwise use the link color with an
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.getColor(AppColors.cms_color_regularBlue)
        ds.isUnderlineText = false
    }
}
