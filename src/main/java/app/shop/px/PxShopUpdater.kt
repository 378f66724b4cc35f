package app.shop.px

import android.content.Context

/**
 * Brings a PX shop's store data up to date when the shop home resumes. The PX shop home (job H3)
 * has not landed, so there is no store data to update yet.
 */
class PxShopUpdater(private val context: Context) {
    suspend fun update() = Unit
}
