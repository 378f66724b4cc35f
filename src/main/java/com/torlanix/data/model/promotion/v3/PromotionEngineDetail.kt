package com.torlanix.data.model.promotion.v3

/**
 * Body of GET /webapi/PromotionEngine/GetDetail; no caller reads its fields.
 */
class PromotionEngineDetail
