/*
 * Lets any Context show a toast through the view toolkit's helper.
 */
package app.common.core.util

import android.content.Context
import app.toolkit.android.view.ViewExtensions

fun Context.showToast(text: String) = ViewExtensions.showToast(this, text)
