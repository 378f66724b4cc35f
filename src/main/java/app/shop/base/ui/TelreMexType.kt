package app.shop.base.ui

/** What a category list lists: a shop category (the shop home's "TelreMex" tab opens Shop). */
enum class TelreMexType { Shop, Category }
