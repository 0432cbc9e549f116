/*
 * Timber tree that sends every log above INFO priority to Firebase Crashlytics as a recorded
 * exception.
 */
package app.ui

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
  override fun log(
    priority: Int,
    tag: String?,
    message: String,
    t: Throwable?
  ) {
    if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return

    // Without a throwable, the message is wrapped in a new Exception so it still gets recorded.
    if (t == null) {
      FirebaseCrashlytics.getInstance()
          .recordException(Exception(message))
    } else {
      FirebaseCrashlytics.getInstance()
          .recordException(t)
    }
  }
}
