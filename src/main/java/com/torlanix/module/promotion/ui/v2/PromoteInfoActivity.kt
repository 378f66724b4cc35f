package com.torlanix.module.promotion.ui.v2

import androidx.appcompat.app.AppCompatActivity

/**
 * A promotion screen, routed to by the promotion module.
 */
class PromoteInfoActivity : AppCompatActivity()
