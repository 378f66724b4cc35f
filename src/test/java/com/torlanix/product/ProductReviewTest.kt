package com.torlanix.product

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.Layouts
import app.announcement.salepage.detail.ProductAdapter
import app.product.model.ProductReviewFooterModel
import app.product.model.ProductReviewPreviewModel
import app.product.viewholder.ProductReviewFooterViewHolder
import app.product.viewholder.ProductReviewViewHolder
import com.torlanix.product.data.SalePageReview
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The detail screen's review preview (P3), its rows registered as ProductSecondScreenFragment
 * registers them: a long review expands, a short one has nothing to expand, and the footer opens
 * all reviews (ProductAllReviewFragment) for the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductReviewTest {

    @Test
    fun longReviewExpandsAndFooterOpensAllReviews() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ProductAdapter()
        adapter.registry.register(ProductReviewPreviewModel::class.java, ProductReviewViewHolder::class.java,
            Layouts.viewholder_product_review_preview_content, null)
        adapter.registry.register(ProductReviewFooterModel::class.java, ProductReviewFooterViewHolder::class.java,
            Layouts.viewholder_product_review_preview_footer, null)
        val long = ProductReviewPreviewModel(SalePageReview("Ann", 0L, 5, "Red", "Very good. ".repeat(80)), false, false)
        val short = ProductReviewPreviewModel(SalePageReview("Bob", 0L, 3, "", "Fine."), true, false)
        adapter.addItem(long, 0, 0, 0)
        adapter.addItem(short, 0, 0, 0)
        adapter.addItem(ProductReviewFooterModel(7), 0, 0, 0)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list, FrameLayout.LayoutParams(720, 2000))
        shadowOf(Looper.getMainLooper()).idle()

        val longRow = list.findViewHolderForAdapterPosition(0) as ProductReviewViewHolder
        val shortRow = list.findViewHolderForAdapterPosition(1) as ProductReviewViewHolder
        assertEquals(View.VISIBLE, longRow.contentMoreView.visibility)
        assertEquals(View.GONE, shortRow.contentMoreView.visibility)

        longRow.contentMoreView.performClick()
        shortRow.contentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(long.isExpanded)
        assertFalse(short.isExpanded)
        val expanded = list.findViewHolderForAdapterPosition(0) as ProductReviewViewHolder
        assertEquals(Int.MAX_VALUE, expanded.contentView.maxLines)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProductAllReviewFragment::class.java.name, intent.getStringExtra(WebViewContentActivity.EXTRA_FRAGMENT))
        val args = intent.getBundleExtra(WebViewContentActivity.EXTRA_ARGS)!!
        assertTrue(args.getString(WebViewWithControlsFragment.EXTRA_URL)!!.contains("/SalePage/Review/7"))

        val reviews = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        val fragment = reviews.supportFragmentManager.fragments.single() as ProductAllReviewFragment
        assertEquals("All reviews", fragment.pageTitle)
    }
}
