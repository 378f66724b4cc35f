package com.torlanix.module.promotion.ui.v3.detailpage

import androidx.appcompat.app.AppCompatActivity

/**
 * A promotion screen, routed to by the promotion module.
 */
class PromotionDetailInfoActivity : AppCompatActivity()
