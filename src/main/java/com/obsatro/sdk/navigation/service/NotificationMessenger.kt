/*
 * Posts and updates the single foreground notification for the navigation service.
 * onServiceConnected must run first: it fills both lateinit fields, creates the channel and starts
 * foreground mode. After that, showNotification rewrites only the content text of that same
 * notification, and onServiceDisconnected takes the service out of foreground mode.
 */
package com.obsatro.sdk.navigation.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.obsatro.sdk.navigation.service.internal.NavigationServiceCallbacks

internal class NotificationMessenger : NavigationServiceCallbacks {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "TomtomNavigationServiceChannelId"
        private const val NOTIFICATION_CHANNEL_NAME = "TomtomNavigationServiceChannelName"
        /**
         * startForeground and notify share this one id, so each update replaces the foreground
         * notification instead of adding a second one.
         */
        private const val NOTIFICATION_ID = 1
    }

    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Throws UninitializedPropertyAccessException if called before onServiceConnected; the builder
     * is reused, so title and icon stay as set there.
     */
    override fun showNotification(notificationData: NotificationData) {
        notificationBuilder.setContentText(notificationData.text)
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onServiceDisconnected(service: TomTomNavigationService) {
        service.stopForeground(NOTIFICATION_ID)
    }

    override fun onServiceConnected(service: TomTomNavigationService) {
        notificationManager =
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val serviceChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_MIN,
        )
        // Creating a channel whose id already exists keeps the existing channel, so a repeated
        // connect does no harm.
        notificationManager.createNotificationChannel(serviceChannel)

        notificationBuilder = NotificationCompat.Builder(
            service,
            NOTIFICATION_CHANNEL_ID,
        )
            .setContentTitle(service.getString(R.string.notification_title))
            .setContentText(service.getString(R.string.notification_content))
            .setSmallIcon(R.drawable.ic_logo)

        val notification = notificationBuilder.build()
        service.startForeground(NOTIFICATION_ID, notification)
    }
}
