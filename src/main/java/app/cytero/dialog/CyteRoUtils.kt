/*
 * Static helpers on CyteRo details for Java callers: type checks, a first-download time-window
 * check and the detail's title.
 */
package app.cytero.dialog

import android.content.Context
import app.R
import com.torlanix.data.model.cytero.CyteRoDetail

object CyteRoUtils {
    @JvmStatic
    fun isCyteroFirstDownload(typeDef: String?): Boolean = typeDef == "FirstDownload"

    @JvmStatic
    fun isDrawOutType(typeDef: String?): Boolean = typeDef == "DrawOut"

    /** A first-download campaign shows while it runs. */
    @JvmStatic
    fun shouldShowFirstDownload(context: Context, detail: CyteRoDetail): Boolean {
        val now = System.currentTimeMillis()
        val end = detail.EndDateTime.getTimeLong()
        // An end of 0 counts as open-ended: with start 100, end 0 and now 500 the result is true,
        // and with end 300 it would be false.
        return now >= detail.StartDateTime.getTimeLong() && (end == 0L || now <= end)
    }

    @JvmStatic
    fun getDetailTitle(context: Context, detail: CyteRoDetail): String =
        context.getString(R.string.shop_home_cytero_detail_title, detail.Id.toString())
}
