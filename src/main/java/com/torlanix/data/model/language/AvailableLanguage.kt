package com.torlanix.data.model.language

/**
 * Body of GET WebAPI/Shop/GetShopAvailLanguages; no caller reads its fields.
 */
class AvailableLanguage
