package com.torlanix.data.model.salepagev2info

import app.salepage.bff.model.salepage.BffSalePageMainInfo

/**
 * The data of a SalePageV2Info.
 */
class Data(val salePageOwnerInfo: BffSalePageMainInfo? = null)
