/*
 * Reads the promotion id from the launching intent and requests that promotion's detail in the
 * activity's lifecycle scope. The result fills the title, the period, the rule and a two-column
 * grid of sale page cards. A failed request and a response without data end the same way: the
 * title view shows the error text and the other views stay empty.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.announcement.base.config.AppConfig
import app.announcement.network.CoroutineUtils
import app.api.coroutines.ApiClientCoroutines
import app.bff.model.salepage.ProductCardItem
import app.common.util.ext.reportError
import app.core.salepage.adapter.SalePageListAdapter
import app.promotion.ui.list.PromotionItemClickListener
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * A promotion's page, opened from a row of the promotion list (the promotion id in
 * PromotionItemClickListener.PROMOTION_ID_EXTRA): its title, period and rule, and its sale pages as
 * cards opening the product page, from PromotionEngine/GetDetail. A promotion the shop does not
 * hold shows the app's error message.
 */
class PromotionDetailInfoActivity : AppCompatActivity() {
    val adapter = SalePageListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotion_detail_info)
        // Only the sale page id is used, and a tapped card opens that sale page.
        adapter.onSalePageClick = { salePageId, _, _ -> CoroutineUtils.navigateToSalePage(this, salePageId) }
        findViewById<RecyclerView>(R.id.promotion_detail_salepages).also {
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = adapter
        }
        // A missing extra gives 0, and the request is still sent with it.
        val promotionId = intent.getIntExtra(PromotionItemClickListener.PROMOTION_ID_EXTRA, 0)
        val titleView = findViewById<TextView>(R.id.promotion_detail_title)
        lifecycleScope.launch {
            // A thrown error is reported and turned into null, so it joins the no-data case below.
            val promotion = try {
                ApiClientCoroutines.getPromotionEngineDetail(AppConfig.getShopId(), promotionId, 1, "AndroidApp", 0L).data
            } catch (e: Exception) {
                reportError(e)
                null
            }
            if (promotion == null) {
                titleView.setText(R.string.data_error)
                return@launch
            }
            // Sets the activity's title as well as the heading view.
            title = promotion.title
            titleView.text = promotion.title
            // Keeps the text before the first 'T', so a value of the form yyyy-MM-ddTHH:mm:ss
            // shows as yyyy-MM-dd. Null becomes empty, and a value without 'T' shows whole.
            findViewById<TextView>(R.id.promotion_detail_period).text = getString(R.string.promotion_detail_period,
                promotion.startDateTime.orEmpty().substringBefore('T'), promotion.endDateTime.orEmpty().substringBefore('T'))
            findViewById<TextView>(R.id.promotion_detail_rule).text = promotion.ruleText
            adapter.addAll(promotion.salePageList.orEmpty().map { ProductCardItem.fromSalePageShort(it, false) })
        }
    }
}
