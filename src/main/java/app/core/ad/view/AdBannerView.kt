package app.core.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.salepage.model.banner.BannerType

/**
 * Stand-in for the ad service's banner view (an ad service is not rebuilt here): it takes the page
 * it shows on and a banner request, serves no ad, so it stays empty and its loaded callback never runs.
 */
class AdBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var viewFrom: String? = null

    fun loadAd(type: BannerType, onLoaded: () -> Unit) = Unit
}
