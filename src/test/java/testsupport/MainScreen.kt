package testsupport

import android.content.Intent
import com.torlanix.MainActivity
import org.robolectric.Robolectric

/** The main screen as the welcome page opens it. */
fun openMainScreen(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true))
        .setup().get()
