package app.cms.model.category

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsCategoryAttributes
class CmsCategoryItem
