package com.torlanix.data.model.shoppingcart

/**
 * Body of GET /webapi/PayProfile/PaymentInfo; no caller reads its fields.
 */
class PaymentInfoResponse
