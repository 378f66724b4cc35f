package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.torlanix.WelcomePageActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import testsupport.awaitMain
import java.io.File

/**
 * The app's start, for ./run: boots the app against the stand-in back end, launches the launcher
 * activity, follows it to the main screen, and saves a screenshot of each screen it reaches to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    @Test
    fun run() {
        StandInServer.start()
        try {
            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            screenshot(welcome, "1-welcome")
            var next: Intent? = null
            awaitMain { shadowOf(welcome).nextStartedActivity?.also { next = it } != null }
            val target = next!!.component!!.className
            val mainClass = try {
                Class.forName(target).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("The welcome page opened $target, which is not in the build yet.")
                return
            }
            val main = Robolectric.buildActivity(mainClass, next).setup().get()
            // the main screen's calls answer on other threads: give them a moment before the picture
            val settled = System.currentTimeMillis() + 2_000
            awaitMain(5_000) { System.currentTimeMillis() > settled }
            screenshot(main, "2-main")
        } finally {
            StandInServer.stop()
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
