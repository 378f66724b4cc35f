/*
 * Shares one default-configured Gson instance as a static field.
 */
package app.announcement.data.model.json

import com.google.gson.Gson

object CmsGsonHolder {
    @JvmField
    val gson = Gson()
}
