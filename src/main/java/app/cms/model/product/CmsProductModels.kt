package app.cms.model.product

// The typed attributes and items of the CMS modules (UiHelper.toCmsModuleData reads them from the module's JSON).
/** A product module: its title and its sale pages. */
class CmsProductBlock(val title: String?, val salePageList: List<com.torlanix.data.model.salepage.SalePageShort>?)
