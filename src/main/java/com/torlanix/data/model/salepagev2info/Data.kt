package com.torlanix.data.model.salepagev2info

/**
 * The data of a SalePageV2Info.
 */
class Data
