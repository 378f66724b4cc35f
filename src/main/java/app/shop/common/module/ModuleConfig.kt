/*
 * A static slot for the app's module classifier, null until assigned.
 */
package app.shop.common.module

import app.shop.classifier.AppModuleClassifier

object ModuleConfig {
    @JvmStatic
    var classifier: AppModuleClassifier? = null
}
