package com.torlanix.data.model.salepage;

import com.torlanix.graphql.api.salePage.Android_salePageQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * One major entry of a sale page: its shipping type (7 regular order, 8 partial pickup, 0 when the
 * page does not say) and its SKU levels, each titled by the property it picks.
 */
public class SalePageMajor {
    public final int ShippingTypeDef = 0;
    public final List<SKU> SKUList = new ArrayList<>();

    public SalePageMajor(Android_salePageQuery.MajorList major) {
        if (major.getSkuList() == null || major.getSkuList().isEmpty() || major.getSkuList().get(0) == null) {
            return;
        }
        List<Android_salePageQuery.PropertyList> properties = major.getSkuList().get(0).getPropertyList();
        if (properties != null) {
            for (Android_salePageQuery.PropertyList property : properties) {
                if (property != null) {
                    SKUList.add(new SKU(property.getName()));
                }
            }
        }
    }

    /** A SKU level: the property's name, such as "Colour". */
    public static class SKU {
        public final String Title;

        public SKU(String title) {
            Title = title;
        }
    }
}
