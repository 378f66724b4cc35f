package app.cms.model.item

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsItemData
class CmsSlideItem
class CmsTabItem
