package app.shop.o2o.banner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint

/**
 * The O2O brand banner on the shop home: the outer point link with the member's points, and the
 * two VIP member links. Hidden until show().
 */
class O2OBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val pointTitle = TextView(context)
    val pointValue = TextView(context)
    val link01 = TextView(context)
    val link02 = TextView(context)

    init {
        orientation = VERTICAL
        listOf(pointTitle, pointValue, link01, link02).forEach { addView(it) }
        visibility = GONE
    }

    /** Shows the brand's links; without an outer point (a guest, or the fetch failed) no points are shown. */
    fun bind(activity: Activity?, data: CustomizeBrandData?, outerPoint: OuterPoint?) {
        pointTitle.text = data?.OuterUserPoint?.DisplayText.orEmpty()
        pointValue.text = outerPoint?.Message.orEmpty()
        pointValue.visibility = if (outerPoint == null) GONE else VISIBLE
        link01.text = data?.VipMemberCustomLinkGroup01?.DisplayText.orEmpty()
        link02.text = data?.VipMemberCustomLinkGroup02?.DisplayText.orEmpty()
    }

    fun show() {
        visibility = VISIBLE
    }

    /** Nothing to refresh here: the shop home fetches the points again when it resumes. */
    fun onResume() = Unit
}
