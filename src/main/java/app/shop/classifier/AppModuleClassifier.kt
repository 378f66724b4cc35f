package app.shop.classifier

/**
 * The app's classifier of its modules, kept in ModuleConfig.
 */
class AppModuleClassifier
