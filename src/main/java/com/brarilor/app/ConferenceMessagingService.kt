/*
 * Turns each incoming push message that carries a notification payload into a local notification
 * that opens MainActivity; messages without a notification part are ignored. On Android O and
 * later it first registers the "default" channel that the builder names, then posts with a fixed
 * id, so a new message replaces the one before it.
 */
package com.brarilor.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brarilor.app.main.MainActivity
import com.apprilfestival.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ConferenceMessagingService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val notification = remoteMessage.notification
    if (notification != null) {
      val messageBody = notification.body
      val intent = Intent(this, MainActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      // Request code 0 with FLAG_ONE_SHOT means the pending intent can be fired only once.
      val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
      val defaultSoundUri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
      val notificationBuilder =
        NotificationCompat.Builder(this, "default")
          .setSmallIcon(R.drawable.ic_notification)
          .setContentTitle(getString(R.string.app_name))
          .setContentText(messageBody)
          .setAutoCancel(true)
          .setSound(defaultSoundUri)
          .setContentIntent(pendingIntent)
      val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // Channels exist only from API 26, and this channel id must match the "default" id given to
      // the builder above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
          "default",
          getString(R.string.notification_channel_default_name),
          NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = getString(R.string.notification_channel_default_description)
        channel.enableLights(true)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
      }
      // The fixed id 0 replaces any notification this service posted earlier.
      notificationManager.notify(0, notificationBuilder.build())
    }
  }
}
