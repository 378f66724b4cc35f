package com.torlanix.data.model.shoppingcart

/**
 * Body of GET /webapi/ShoppingCartV4/GetShoppingCartPreviewTypeMapping; no caller reads its fields.
 */
class ShoppingCartPreviewData
