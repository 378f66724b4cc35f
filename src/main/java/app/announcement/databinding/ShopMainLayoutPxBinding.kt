package app.announcement.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of layout shop_main_layout_px. */
class ShopMainLayoutPxBinding(
    val root: ConstraintLayout,
    val pxShopMainTab: TabLayout,
    val pxShopMainViewPager: ViewPager2,
)
