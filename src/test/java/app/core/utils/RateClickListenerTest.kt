/*
 * Checks the rater dialog's two listeners against the rater's real preferences file.
 */
package app.core.utils

import android.content.Context
import app.core.base.preference.rater.RaterSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app rater's answers, as the product page's dialog hands them its editor of the rater's preferences. */
@RunWith(RobolectricTestRunner::class)
class RateClickListenerTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences(RaterSettings.PREFS_NAME, Context.MODE_PRIVATE)

    @Test
    fun laterCountsTheLaunchesAgainAndNoThanksStopsTheRater() {
        // A nonzero count makes the reset to 0 visible.
        prefs.edit().putLong("launchCount", 20).apply()
        // The listener writes through the editor it is handed, and its change must be saved for
        // the read below to see it.
        RateLaterClickListener(prefs.edit()).onClick(null, 0)
        assertEquals(0L, prefs.getLong("launchCount", -1))

        RateNoThanksClickListener(prefs.edit()).onClick(null, 0)
        assertTrue(prefs.getBoolean("dontShowAgain", false))
    }
}
