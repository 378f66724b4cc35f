package app.shop.cms

/**
 * The CMS module's context, present only when that module is in the app.
 */
interface CmsContextProvider
