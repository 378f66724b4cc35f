package i.b.a.y

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught error: logged, and recorded by crash reporting. */
fun Throwable.M() {
    Log.w("ErrorReport", this)
    FirebaseCrashlytics.getInstance().recordException(this)
}
