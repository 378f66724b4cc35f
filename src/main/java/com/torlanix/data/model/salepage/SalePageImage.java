package com.torlanix.data.model.salepage;

/** One picture of a sale page; PicUrl has no scheme ("//host/path"). */
public class SalePageImage {
    public final String PicUrl;

    public SalePageImage(String picUrl) {
        PicUrl = picUrl;
    }
}
