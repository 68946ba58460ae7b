package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.BuildConfig
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.System
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.online.DrivenLocationProvider
import com.obsatro.sdk.navigation.online.onlineNavigation
import com.obsatro.sdk.routing.online.OnlineRoutePlanner
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import com.obsatro.sdk.vehicle.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers

/**
 * Camera alerts while navigating a route east along 51.5°N in the Netherlands, past the safety locations of
 * the server replacement's data file: a fixed camera at 5.95°E and a red light camera at 6.05°E; past 6.2°E, in
 * Germany, a mobile camera at 6.3°E, which is not alerted.
 */
@RunWith(RobolectricTestRunner::class)
class TomTomHorizonUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val locations = DrivenLocationProvider()

    /** Lets the main looper's clock run on by [millis], with the background work (MQTT, HTTP) in between. */
    private fun idle(millis: Long) {
        repeat((millis / 200).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(5)
        }
    }

    /** A route from the routing replacement, and navigation on it as the app sets it up, started. */
    private fun navigate(): Pair<TomTomNavigation, Route> {
        Servers.start()
        val planner = OnlineRoutePlanner.create(context, "key", Uri.parse(BuildConfig.SERVER_URL + "routing/1"))
        val options = RoutePlanningOptions(itinerary = Itinerary(origin = GeoPoint(51.5, 5.92), destination = GeoPoint(51.5, 6.5)), vehicle = Vehicle.Car())
        val route = planner.planRoute(options).value().routes.first()
        val navigation = onlineNavigation(context, locations, planner)
        navigation.start(NavigationOptions(RoutePlan(route, options)))
        return navigation to route
    }

    /** Drives along [route] every 100 m at 50 km/h, from [fromMeters] up to [toMeters]. */
    private fun driveAlong(route: Route, toMeters: Double, fromMeters: Double = 0.0) {
        val from = route.geometry.first()
        val to = route.geometry.last()
        val length = from.distanceTo(to).inMeters()
        var driven = fromMeters
        while (driven <= toMeters) {
            locations.drive(from.intermediatePointTo(to, Distance.meters(driven.coerceAtMost(length))), locations.time + STEP_MS)
            idle(STEP_MS)
            driven += 100
        }
    }

    @Test fun camerasAheadOnTheRouteRaiseTheirAlerts() {
        val notifications = StackNotificationUseCase()
        val (navigation, route) = navigate()
        TomTomHorizonUseCase(notifications).init(navigation)

        driveAlong(route, toMeters = 14_000.0)

        val alerts = notifications.getNotificationListFlow().value.filterIsInstance<SafetyLocation>()
        val fixed = alerts.filterIsInstance<SafetyLocation.FixedSpeedCameras>().single()
        assertEquals("Speed Camera Ahead", fixed.title)
        assertEquals(5.95, fixed.safetyLocationElement.safetyLocation.startLocation.longitude, 1e-4)
        val redLight = alerts.filterIsInstance<SafetyLocation.RedLightCameras>().single()
        assertEquals("Red Light Camera Ahead", redLight.title)
        assertEquals(SafetyLocationType.redLightCamera, redLight.safetyLocationElement.safetyLocation.type)
        assertTrue(alerts.none { it is SafetyLocation.MobileSpeedCameras })
    }

    /** The driver closes both camera alerts while the cameras are still ahead, so the horizon reports them again. */
    @Test fun alertsClosedWhileTheirCamerasAreAheadLetTheNextAlertShow() {
        val notifications = StackNotificationUseCase()
        val (navigation, route) = navigate()
        TomTomHorizonUseCase(notifications).init(navigation)

        driveAlong(route, toMeters = 1_000.0)
        repeat(2) {
            assertTrue(notifications.getNotification().value.toString(), notifications.getNotification().value is SafetyLocation)
            notifications.removeNotification()
        }
        driveAlong(route, toMeters = 1_500.0, fromMeters = 1_100.0)
        val error = System.Error(R.drawable.ic_mivia_settings_hazard, "Error", "No connection")
        notifications.addNotification(error)

        assertEquals(error, notifications.getNotification().value)
    }

    private companion object {
        const val STEP_MS = 7_200L
    }
}
