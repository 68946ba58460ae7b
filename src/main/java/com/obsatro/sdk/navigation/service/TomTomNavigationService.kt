/*
 * A started and bound foreground service that turns each distance-to-next-instruction update from
 * a navigation instance into notification text. onCreate hands the service to the messenger, which
 * posts the foreground notification. The app then binds, reaches the service through LocalBinder
 * and passes navigation to setTomTomNavigation, which moves the single listener between instances.
 * close and onDestroy detach the listener, and close also stops the service and marks it closed,
 * so later binds, start commands and navigation changes throw IllegalStateException.
 */
package com.obsatro.sdk.navigation.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.measures.ContextUnitAbbreviationProvider
import com.obsatro.sdk.common.measures.DistanceFormatter
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.GuidanceUpdatedListener
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.service.internal.NavigationServiceCallbacks

/**
 * A foreground service that shows the distance to the next maneuver in a notification.
 *
 * Using the service requires both:
 * [startService] method (to start the service in the foreground)
 * and [bindService][android.app.Activity.bindService] etc. (to get reference to the service back in the app).
 */
class TomTomNavigationService : Service(), AutoCloseable {

    /**
     * Set only by close and never reset, so a closed instance stays unusable.
     */
    private var isClosed: Boolean = false
    private var navigation: TomTomNavigation? = null
    private val messenger: NavigationServiceCallbacks by lazy { createMessenger() }
    private val binder = LocalBinder(this)
    /**
     * Lazy because applicationContext is only available once the service is attached; it is built
     * on the first distance update.
     */
    private val distanceFormatter by lazy { createDistanceFormatter() }
    /**
     * Only distance changes reach the notification; instruction and announcement callbacks are
     * ignored.
     */
    private val guidanceUpdatedListener = object : GuidanceUpdatedListener {
        override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) {}

        override fun onDistanceToNextInstructionChanged(
            distance: Distance,
            instructions: List<GuidanceInstruction>,
            currentPhase: InstructionPhase,
        ) {
            // The formatted distance is inserted into the distance_to_maneuver resource; if
            // navigation has been cleared, the unit system passed is null.
            val distanceText = getString(
                R.string.distance_to_maneuver,
                distanceFormatter.format(
                    distance,
                    navigation?.unitSystem?.unitSystem,
                ),
            )
            messenger.showNotification(NotificationData(distanceText))
        }

        override fun onAnnouncementGenerated(
            announcement: GuidanceAnnouncement,
            shouldPlay: Boolean,
        ) {
        }
    }

    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    private fun createDistanceFormatter(): DistanceFormatter {
        return DistanceFormatter(ContextUnitAbbreviationProvider(applicationContext))
    }

    private fun createMessenger(): NavigationServiceCallbacks = NotificationMessenger()

    /**
     * Calling it again does nothing. The listener is removed before the reference is dropped so no
     * further updates arrive, and stopSelf lets the system go on to onDestroy.
     */
    override fun close() {
        Logger.d(TAG) { "close()" }
        if (isClosed) {
            // Instance already closed. Perform no operation.
            return
        }

        navigation?.removeGuidanceUpdatedListener(guidanceUpdatedListener)
        navigation = null

        stopSelf()
        isClosed = true
    }

    override fun onBind(intent: Intent): IBinder {
        Logger.d(TAG) { "onBind()" }
        checkNotClosed()
        return binder
    }

    override fun onCreate() {
        Logger.d(TAG) { "onCreate()" }
        // onCreate runs before onStartCommand, so the notification is posted in time to meet the
        // startForegroundService requirement to call startForeground.
        messenger.onServiceConnected(this)
    }

    override fun onDestroy() {
        Logger.d(TAG) { "onDestroy()" }
        // Repeats the detach because the system can destroy the service without close being
        // called.
        navigation?.removeGuidanceUpdatedListener(guidanceUpdatedListener)
        navigation = null
        messenger.onServiceDisconnected(this)
        // Clears the binder's reference, so clients still holding it get IllegalStateException
        // from getService.
        binder.close()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d(TAG) { "onStartCommand() - action: ${intent?.action}" }
        checkNotClosed()
        // If the system kills the service, it recreates it and may deliver a null intent, which is
        // why the action is read with a safe call.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Logger.d(TAG) { "onUnbind()" }
        return super.onUnbind(intent)
    }

    /**
     * Helper class for binding service with activity
     */
    class LocalBinder(private var navService: TomTomNavigationService?) : Binder(),
        AutoCloseable {

        /**
         * Throws IllegalStateException once close has cleared the reference.
         */
        fun getService(): TomTomNavigationService {
            return checkNotNull(navService)
        }

        override fun close() {
            navService = null
        }
    }

    /**
     * Detaches from the old instance before attaching to the new one, so only one receives the
     * listener; passing null only detaches.
     */
    fun setTomTomNavigation(tomtomNavigation: TomTomNavigation?) {
        checkNotClosed()
        navigation?.removeGuidanceUpdatedListener(guidanceUpdatedListener)
        navigation = tomtomNavigation
        navigation?.addGuidanceUpdatedListener(guidanceUpdatedListener)
    }

    companion object {
        private val TAG = TomTomNavigationService::class

        /**
         * Start up of the service.
         *
         * @param context of the app
         */
        fun startService(context: Context) {
            val intent = Intent(context, TomTomNavigationService::class.java)
            Logger.d(TAG) { "startForegroundService()" }
            context.startForegroundService(intent)
        }

        /**
         * Stops the service.
         *
         * @param context of the app
         */
        fun stopService(context: Context) {
            // The service is destroyed only once no clients remain bound to it.
            context.stopService(Intent(context, TomTomNavigationService::class.java))
        }
    }
}
