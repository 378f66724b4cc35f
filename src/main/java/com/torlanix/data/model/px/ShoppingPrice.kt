package com.torlanix.data.model.px

/**
 * Body of GET webapi/ShoppingCartV4/GetShoppingCartAmountPreview; no caller reads its fields.
 */
class ShoppingPrice
