package com.torlanix.data.model.promotion.discount

/**
 * Body of GET WebAPI/PromotionV2/GetList; no caller reads its fields.
 */
class PromotionDiscount
