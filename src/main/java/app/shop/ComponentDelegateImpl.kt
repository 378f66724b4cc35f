/*
 * Gives ComponentProvider's users the AppComponent passed in at construction.
 */
package app.shop

import app.shop.common.provider.component.ComponentDelegate

class ComponentDelegateImpl(override val appComponent: AppComponent) : ComponentDelegate
