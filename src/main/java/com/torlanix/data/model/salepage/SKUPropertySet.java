package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/** One SKU of a sale page: its id, price, suggested price and stock. */
public class SKUPropertySet {
    public final int SaleProductSKUId;
    public final BigDecimal Price;
    public final BigDecimal SuggestPrice;
    public final int StockQty;

    public SKUPropertySet(int saleProductSKUId, BigDecimal price, BigDecimal suggestPrice, int stockQty) {
        SaleProductSKUId = saleProductSKUId;
        Price = price;
        SuggestPrice = suggestPrice;
        StockQty = stockQty;
    }
}
