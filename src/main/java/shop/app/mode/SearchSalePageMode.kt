package shop.app.mode

/** The mode of a sale-page list that shows search results. */
class SearchSalePageMode
