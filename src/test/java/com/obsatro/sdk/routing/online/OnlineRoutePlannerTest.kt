/*
 * Creates OnlineRoutePlanner at SERVER_URL's routing path, plans through the callback API and
 * checks the route's geometry, length, travel times, legs, waypoints and instructions, as well as
 * how failures are classed. plan returns the single route or the failure as Any, and each test
 * casts or type-checks what it gets. The expected numbers are computed from the points with length
 * rather than written in.
 */
package com.obsatro.sdk.routing.online

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.RoutePlanningCallback
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeRoutesOptions
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.CostModel
import com.obsatro.sdk.routing.options.guidance.ExtendedSections
import com.obsatro.sdk.routing.options.guidance.GuidanceOptions
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
import com.obsatro.sdk.vehicle.Vehicle
import java.net.ServerSocket
import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers

/** Route planning against the routing replacement, as the drive, route-map and drive-summary screens ask for it. */
@RunWith(RobolectricTestRunner::class)
class OnlineRoutePlannerTest {
    /**
     * Three points: the middle one becomes a supporting point in the first test and a waypoint in
     * the second.
     */
    private val points = listOf(GeoPoint(51.5007, -0.1246), GeoPoint(51.5033, -0.1196), GeoPoint(51.5079, -0.0877))

    private fun planner(baseUrl: String = BuildConfig.SERVER_URL): RoutePlanner {
        Servers.start()
        return OnlineRoutePlanner.create(ApplicationProvider.getApplicationContext(), "key", Uri.parse(baseUrl + "routing/1"))
    }

    /** Plans through the callback, as the app does, and waits for the answer on the main looper. */
    private fun RoutePlanner.plan(options: RoutePlanningOptions): Any {
        var answer: Any? = null
        planRoute(options, object : RoutePlanningCallback {
            // single() throws unless the response holds exactly one route.
            override fun onSuccess(result: RoutePlanningResponse) { answer = result.routes.single() }
            override fun onFailure(failure: RoutingFailure) { answer = failure }
            override fun onRoutePlanned(route: Route) = Unit
        })
        // Up to 200 rounds of running the looper, checking and sleeping 25 ms, so about 5 s of
        // wall time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            answer?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer from the route planner")
    }

    /**
     * Sums distanceTo over each pair of neighbouring points; three points give two segments.
     */
    private fun length(of: List<GeoPoint>) = of.zipWithNext { a, b -> a.distanceTo(b).inMeters() }.sum()

    @Test fun drivePlansAlongTheGivenPointsWithDepartureAndArrival() {
        // TomTomUseCase.setRoute: first and last point, the whole list as supporting points, guidance.
        val options = RoutePlanningOptions(
            itinerary = Itinerary(origin = points.first(), destination = points.last(), heading = Angle.degrees(30)),
            guidanceOptions = GuidanceOptions(phoneticsType = InstructionPhoneticsType.Ipa, extendedSections = ExtendedSections.All),
            vehicle = Vehicle.Car(),
            costModel = CostModel(considerTraffic = ConsiderTraffic.No),
            alternativeRoutesOptions = AlternativeRoutesOptions(maxAlternatives = 0, relativeDetour = Distance.meters(0), timeValueOfTime = Duration.ZERO),
            routeLegOptions = listOf(RouteLegOptions(points)),
        )
        val route = planner().plan(options) as Route

        // The geometry is exactly the given points, so the route runs straight from point to
        // point.
        assertEquals(points, route.geometry)
        assertEquals(length(points), route.summary.length.inMeters(), 0.01)
        // Travel time is the length at 50 km/h, in seconds: meters × 3.6 / 50, rounded. For
        // example, 2_500 m gives 180 s.
        assertEquals(Math.round(length(points) * 3.6 / 50), route.summary.travelTime.inWholeSeconds)
        assertEquals(route.summary.travelTime, route.routePoints.last().travelTime)
        val instructions = route.legs.single().instructions
        assertTrue(instructions.first() is DepartureInstruction)
        assertTrue(instructions.last() is ArrivalInstruction)
        // The arrival instruction sits at the route's full length.
        assertEquals(route.summary.length, instructions.last().routeOffset)
    }

    @Test fun itineraryWithWaypointsStopsAtEachOfThem() {
        // BasicRouteMapDisplayViewModel and DriveSummaryViewModel: inner points become waypoints.
        val options = RoutePlanningOptions(
            itinerary = Itinerary(points.first(), points.last(), points.subList(1, points.lastIndex)),
            guidanceOptions = GuidanceOptions(),
            vehicle = Vehicle.Car(),
        )
        val route = planner().plan(options) as Route

        // One waypoint splits the route into two legs.
        assertEquals(2, route.legs.size)
        assertEquals(points, route.geometry)
        val waypoint = route.waypoints.single()
        assertEquals(points[1], waypoint.place.coordinate)
        // The waypoint's offset is the length of the first segment alone.
        assertEquals(length(points.take(2)), waypoint.routeOffset.inMeters(), 0.01)
        assertTrue(route.legs.first().instructions.last() is WaypointInstruction)
        // Travel time up to the waypoint equals the second route point's travel time; getOrThrow
        // fails the test if the lookup fails.
        assertEquals(route.routePoints[1].travelTime, route.travelTimeUpTo(waypoint.routeOffset).getOrThrow())
    }

    @Test fun unreachableServiceAndBadRequestAreRoutingFailures() {
        // Binds port 0 to get a free port and closes the socket at once, so nothing is listening
        // there when the planner calls it.
        val closedPort = ServerSocket(0).use { it.localPort }
        val unreachable = planner("http://localhost:$closedPort/").plan(RoutePlanningOptions(Itinerary(points[0], points[1])))
        assertTrue(unreachable.toString(), unreachable is RoutingFailure.NetworkFailure)

        // Latitude 91 lies outside -90..90, and the test expects this request to be classed as bad
        // input.
        val badRequest = planner().plan(RoutePlanningOptions(Itinerary(GeoPoint(91.0, 0.0), points[1])))
        assertTrue(badRequest.toString(), badRequest is RoutingFailure.BadInputFailure)
    }
}
