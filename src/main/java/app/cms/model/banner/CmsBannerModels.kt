package app.cms.model.banner

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsBannerAttributes
class CmsCarouselAttributes
