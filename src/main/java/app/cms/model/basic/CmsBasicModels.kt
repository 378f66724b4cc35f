package app.cms.model.basic

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
class CmsTitleAttributes(val title: String?)
class CmsTextAttributes
class CmsSeparatorAttributes
class CmsSpaceAttributes
class CmsPictureAttributes
