package app.cms.model.navigation

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsAnnouncementAttributes(val title: String?)
class CmsTabAttributes
