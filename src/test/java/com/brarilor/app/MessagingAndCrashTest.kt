/*
 * Checks two app services under Robolectric: the messaging service turns a message that carries a
 * notification into a single notification on the "default" channel that opens MainActivity, and
 * the logging tree sends only warnings and errors to the crash reporter. Messages are built
 * straight from a Bundle. Crash records are counted as the growth of the reporter's recorded list
 * around one logging call.
 */
package com.brarilor.app

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.brarilor.app.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MessagingAndCrashTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * With a null body the message carries data only; a body adds the notification keys that mark
     * it as a notification message.
     */
    private fun message(body: String?) = RemoteMessage(Bundle().apply {
        putString("from", "/topics/news")
        putString("news", "data")
        if (body != null) {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", body)
        }
    })

    @Test
    fun notificationMessageIsShownAndOpensTheMainScreen() {
        val service = Robolectric.buildService(ConferenceMessagingService::class.java).create().get()
        // A data-only message posts no notification.
        service.onMessageReceived(message(null))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        service.onMessageReceived(message("Doors open at 08:30"))
        service.onMessageReceived(message("The keynote starts"))
        // Two messages leave a single notification that shows the latest body, so each new message
        // replaces the one before it.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("default", shown.channelId)
        assertTrue(notifications.getNotificationChannel("default") != null)
        assertEquals("The keynote starts", shown.extras.getCharSequence("android.text").toString())
        assertEquals("Conference", shown.extras.getCharSequence("android.title").toString())
        // The notification's content intent opens MainActivity.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    /**
     * Counting only the records added during log keeps the result independent of anything recorded
     * earlier in the run.
     */
    private fun recordedBy(log: () -> Unit): List<Throwable> {
        val before = FirebaseCrashlytics.getInstance().recorded.size
        log()
        return FirebaseCrashlytics.getInstance().recorded.drop(before)
    }

    @Test
    fun warningsAndErrorsReachTheCrashReporter() {
        val warned = recordedBy { Timber.w("Low on memory") }
        assertTrue(warned.isNotEmpty())
        // A warning is recorded as a plain Exception that carries the log message.
        assertTrue(warned.all { it.javaClass == Exception::class.java && it.message == "Low on memory" })
        val failure = IllegalStateException("broken")
        val errors = recordedBy { Timber.e(failure, "Load failed") }
        assertTrue(errors.isNotEmpty())
        // An error records the very throwable that was logged, not a wrapper around it.
        errors.forEach { assertSame(failure, it) }
        // Debug, info and verbose logging record nothing.
        assertTrue(recordedBy { Timber.d("Debug"); Timber.i("Info"); Timber.v("Verbose") }.isEmpty())
    }
}
