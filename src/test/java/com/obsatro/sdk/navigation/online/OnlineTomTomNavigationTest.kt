/*
 * Plans a route with OnlineRoutePlanner, builds navigation through onlineNavigation and drives a
 * DrivenLocationProvider along the route's geometry, checking what the navigation's listeners
 * receive. Each fix advances the provider's time by 1.8 s and runs the main looper for as long, so
 * the navigation's timers keep pace with the fixes. The first test covers map matching, progress,
 * instructions, announcements and arrival. The second saves a resume snapshot partway, builds a
 * second navigation, reads the snapshot back and resumes from it. Listeners are added before start
 * or resume so that the lists also hold the first updates.
 */
package com.obsatro.sdk.navigation.online

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.navigation.GuidanceUpdatedListener
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.ArrivalGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerFactory
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerFailure
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerOptions
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.online.OnlineRoutePlanner
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.CostModel
import com.obsatro.sdk.routing.options.guidance.ExtendedSections
import com.obsatro.sdk.routing.options.guidance.GuidanceOptions
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Vehicle
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers

/** Turn-by-turn navigation as TomTomUseCase builds and drives it, along a route from the routing replacement. */
@RunWith(RobolectricTestRunner::class)
class OnlineTomTomNavigationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val origin = GeoPoint(51.5007, -0.1246)
    private val destination = GeoPoint(51.5079, -0.0877)

    /** Lets the main looper's clock run on by [millis], with the background work in between. */
    private fun idle(millis: Long = 100) {
        // Runs the looper in 100 ms slices, always at least one. idle(20) gives 0 slices, coerced
        // to 1, so each await round still advances 100 ms, while idle(1_800) runs 18 slices. The
        // short sleep lets background threads work between slices.
        repeat((millis / 100).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(3)
        }
    }

    /**
     * Polls value up to 300 times, with idle(20) after each miss, and returns the first non-null
     * result. After that it throws an AssertionError naming what, so a callback that never comes
     * fails with a message rather than a null.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(300) {
            value()?.let { return it }
            idle(20)
        }
        throw AssertionError("no $what")
    }

    private fun navigation(locationProvider: LocationProvider, planner: RoutePlanner): TomTomNavigation =
        onlineNavigation(context, locationProvider, planner)

    private fun plannedRoutePlan(): Pair<RoutePlanner, RoutePlan> {
        // Servers.start is called before the planner exists, so its requests to SERVER_URL's
        // routing path have something to answer them.
        Servers.start()
        val planner = OnlineRoutePlanner.create(context, "key", Uri.parse(BuildConfig.SERVER_URL + "routing/1"))
        // TomTomUseCase.setRoute's options.
        val options = RoutePlanningOptions(
            itinerary = Itinerary(origin = origin, destination = destination, heading = Angle.degrees(30)),
            guidanceOptions = GuidanceOptions(phoneticsType = InstructionPhoneticsType.Ipa, extendedSections = ExtendedSections.All),
            vehicle = Vehicle.Car(),
            costModel = CostModel(considerTraffic = ConsiderTraffic.No),
        )
        // The blocking planRoute(...).value() is used here, and routes.first() throws if the
        // response holds no route. The planner is returned too, because the navigation needs the
        // same one.
        return planner to RoutePlan(planner.planRoute(options).value().routes.first(), options)
    }

    /** The guidance instructions [navigation] hands its listeners. */
    private fun instructionsOf(navigation: TomTomNavigation): List<GuidanceInstruction> =
        mutableListOf<GuidanceInstruction>().also { seen ->
            navigation.addGuidanceUpdatedListener(object : GuidanceUpdatedListener {
                // Collects every instruction list the navigation delivers; the other two callbacks
                // are ignored.
                override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) { seen += instructions }
                override fun onAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean) = Unit
                override fun onDistanceToNextInstructionChanged(distance: Distance, instructions: List<GuidanceInstruction>, currentPhase: InstructionPhase) = Unit
            })
        }

    /** Drives along [route] every 25 m at 50 km/h, from [fromMeters] on, up to [toMeters]. */
    private fun DrivenLocationProvider.driveAlong(route: Route, fromMeters: Double = 0.0, toMeters: Double = Double.MAX_VALUE) {
        // offset is the distance along the route at which the current segment starts.
        var offset = 0.0
        route.geometry.zipWithNext().forEach { (from, to) ->
            val length = from.distanceTo(to).inMeters()
            // Each segment gets one fix per full 25 m, at least one. A 60 m segment gives 2 steps,
            // with fixes at 0 m and 30 m; a 10 m segment gets a single fix at its start. A
            // segment's end is driven as the next segment's start, so the route's last point is
            // never driven here.
            val steps = (length / 25).toInt().coerceAtLeast(1)
            for (step in 0 until steps) {
                // at is the fix's distance from the route start. Only fixes inside
                // fromMeters..toMeters are driven, so 1_500..1_600 drives just the few fixes in
                // that stretch.
                val at = offset + length * step / steps
                if (at in fromMeters..toMeters) {
                    // Fixes about 25 m apart every 1.8 s match the 50 km/h that drive reports: 25
                    // m / 1.8 s is about 13.9 m/s, or 50 km/h.
                    time += 1_800
                    drive(from.intermediatePointTo(to, Distance.meters(length * step / steps)), time)
                    idle(1_800)
                }
            }
            offset += length
        }
    }

    @Test fun drivingAPlannedRouteMatchesProgressesGuidesAndArrives() {
        val (planner, routePlan) = plannedRoutePlan()
        val route = routePlan.route
        val locations = DrivenLocationProvider()
        val navigation = navigation(locations, planner)
        // Each entry is how far the matched position lies from the raw fix, in meters.
        val matchedOffRoute = mutableListOf<Double>()
        val remaining = mutableListOf<Double>()
        val activeRoutes = mutableListOf<Route>()
        val seenInstructions = instructionsOf(navigation)
        val announcements = mutableListOf<String>()
        var arrived: Route? = null
        navigation.addLocationMapMatchedListener { result ->
            matchedOffRoute += result.matchedLocation.location.position.distanceTo(result.rawLocation.position).inMeters()
        }
        navigation.addProgressUpdatedListener { remaining += it.remainingDistance.inMeters() }
        navigation.addActiveRouteChangedListener { activeRoutes += it }
        navigation.addDestinationArrivalListener { arrived = it }
        navigation.addGuidanceUpdatedListener(object : GuidanceUpdatedListener {
            override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) = Unit
            override fun onAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean) {
                if (shouldPlay) announcements += announcement.plainTextMessage
            }
            override fun onDistanceToNextInstructionChanged(distance: Distance, instructions: List<GuidanceInstruction>, currentPhase: InstructionPhase) = Unit
        })

        // All listeners are registered before start, so each list begins with the first update.
        navigation.start(NavigationOptions(routePlan))
        locations.driveAlong(route)
        // driveAlong never drives the final point, so eight more fixes at the route's end, 1.8 s
        // apart, bring the navigation there.
        repeat(8) { locations.drive(route.geometry.last(), locations.time + 1_800); idle(1_800) }

        // More than 50 fixes were matched, and none was moved more than 5 m from where it was
        // driven.
        assertTrue(matchedOffRoute.size > 50)
        assertTrue(matchedOffRoute.max() < 5.0)
        // The first fix sits at the route start, so the first remaining distance equals the route
        // length within 1 m. It then never grows and ends under 5 m.
        assertEquals(route.summary.length.inMeters(), remaining.first(), 1.0)
        assertTrue(remaining.zipWithNext().all { (a, b) -> b <= a })
        assertTrue(remaining.last() < 5.0)
        assertEquals(route.id, activeRoutes.first().id)
        assertTrue(seenInstructions.any { it is ArrivalGuidanceInstruction })
        assertTrue(announcements.toString(), announcements.isNotEmpty())
        // Arrival may be reported after the last drive returns, so await keeps the looper running
        // until it comes.
        assertEquals(route.geometry.last(), await("arrival") { arrived }.geometry.last())
    }

    @Test fun aNavigationResumeSnapshotIsSavedWhileGuidingAndResumedAfterARestart() {
        val (planner, routePlan) = plannedRoutePlan()
        val route = routePlan.route
        val locations = DrivenLocationProvider()
        val navigation = navigation(locations, planner)
        // TomTomUseCase.resumeNavigation builds the renewer before navigation starts.
        val renewer = NavigationResumeSnapshotRenewerFactory.create(
            options = NavigationResumeSnapshotRenewerOptions(1.seconds),
            context = context,
            tomTomNavigation = navigation,
        )
        navigation.start(NavigationOptions(routePlan))
        // Drives only the first 1_500 m, leaving the rest of the route for the resumed navigation.
        locations.driveAlong(route, toMeters = 1_500.0)
        // Real time is let pass, more than the renewer's one second after the last fix, before the
        // looper runs and the renewer is closed.
        Thread.sleep(1_200)
        idle()
        renewer.close()

        // The app starts again: a new navigation, and the renewer hands back the saved snapshot.
        val resumedLocations = DrivenLocationProvider()
        val resumed = navigation(resumedLocations, planner)
        var snapshot: NavigationResumeSnapshot? = null
        // A second renewer on the resumed navigation reads back what the first one stored. A
        // failure throws with the failure's message.
        NavigationResumeSnapshotRenewerFactory.create(context, NavigationResumeSnapshotRenewerOptions(10.seconds), resumed)
            .latestNavigationResumeSnapshot(object : Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure> {
                override fun onSuccess(result: NavigationResumeSnapshot) { snapshot = result }
                override fun onFailure(failure: NavigationResumeSnapshotRenewerFailure) = throw AssertionError(failure.message)
            })
        val saved = await("snapshot") { snapshot }
        // The snapshot must still target the end of the planned route.
        assertEquals(route.geometry.last(), saved.destination.coordinate)

        val activeRoutes = mutableListOf<Route>()
        val remaining = mutableListOf<Double>()
        resumed.addActiveRouteChangedListener { activeRoutes += it }
        resumed.addProgressUpdatedListener { remaining += it.remainingDistance.inMeters() }
        val instructions = instructionsOf(resumed)
        // The active-route, progress and instruction listeners are added before resume, so they
        // see its first updates.
        resumed.resume(saved)
        // Continues the first provider's clock, so the resumed fixes come after the saved ones
        // instead of starting again at 1_000_000.
        resumedLocations.time = locations.time
        // Picks up where the first drive stopped, at 1_500 m.
        resumedLocations.driveAlong(route, fromMeters = 1_500.0, toMeters = 1_600.0)

        assertEquals(route.geometry.last(), activeRoutes.first().geometry.last())
        // A first remaining distance more than 1_000 m below the route length shows that guidance
        // resumed partway and did not restart at the origin.
        assertTrue(remaining.toString(), remaining.first() < route.summary.length.inMeters() - 1_000)
        assertTrue(instructions.any { it is ArrivalGuidanceInstruction })
    }
}
