package app.cms.model.shop

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsShopInfoAttributes
