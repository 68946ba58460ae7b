// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.NavigationFragment, the guidance shown
// over the map while a TomTomNavigation runs.
package com.obsatro.sdk.navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.GuidanceUpdatedListener
import com.obsatro.sdk.navigation.LocationContextUpdatedListener
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.ui.view.NavigationView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Starts, resumes and stops the navigation of the [TomTomNavigation] it is given, and meanwhile
 * shows in its [navigationView] the next instruction with the distance to it, the speed with the
 * speed limit, and the street driven on. Its [NavigationListener]s are told when navigation
 * starts and stops.
 */
public class NavigationFragment : Fragment() {

    /** Told when the fragment starts (or resumes) and stops navigation. */
    public interface NavigationListener {
        public fun onStarted()

        public fun onStopped()
    }

    /** The guidance view, made with the fragment's view. */
    public lateinit var navigationView: NavigationView
        private set

    private var tomTomNavigation: TomTomNavigation? = null
    private var navigating = false
    private val navigationListeners = CopyOnWriteArraySet<NavigationListener>()

    private val guidanceUpdatedListener = object : GuidanceUpdatedListener {
        override fun onInstructionsChanged(instructions: List<GuidanceInstruction>) = Unit

        override fun onAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean) = Unit

        override fun onDistanceToNextInstructionChanged(
            distance: Distance,
            instructions: List<GuidanceInstruction>,
            currentPhase: InstructionPhase,
        ) {
            instructions.firstOrNull()?.let { next ->
                navigationView.showNextInstruction(next.nextSignificantRoad?.name.orEmpty(), distance)
            }
        }
    }

    private val locationContextUpdatedListener = LocationContextUpdatedListener { locationContext ->
        navigationView.showSpeed(locationContext.speed, locationContext.speedLimit?.speed)
        navigationView.showStreet(locationContext.address?.streetName.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NavigationView =
        NavigationView(inflater.context).also { navigationView = it }

    /** The navigation that [startNavigation], [resumeNavigation] and [stopNavigation] act on. */
    public fun setTomTomNavigation(tomTomNavigation: TomTomNavigation) {
        this.tomTomNavigation = tomTomNavigation
    }

    /** Starts navigating along [routePlan]. */
    public fun startNavigation(routePlan: RoutePlan) {
        start { it.start(NavigationOptions(routePlan)) }
    }

    /** Resumes the navigation that [navigationResumeSnapshot] was taken of. */
    public fun resumeNavigation(navigationResumeSnapshot: NavigationResumeSnapshot) {
        start { it.resume(navigationResumeSnapshot) }
    }

    /** Stops navigating; does nothing when no navigation runs. */
    public fun stopNavigation() {
        val navigation = tomTomNavigation?.takeIf { navigating } ?: return
        navigating = false
        navigation.removeGuidanceUpdatedListener(guidanceUpdatedListener)
        navigation.removeLocationContextUpdatedListener(locationContextUpdatedListener)
        navigation.stop()
        navigationView.clearGuidance()
        navigationListeners.forEach { it.onStopped() }
    }

    public fun addNavigationListener(listener: NavigationListener) {
        navigationListeners.add(listener)
    }

    public fun removeNavigationListener(listener: NavigationListener) {
        navigationListeners.remove(listener)
    }

    private fun start(action: (TomTomNavigation) -> Unit) {
        val navigation = checkNotNull(tomTomNavigation) { "No TomTomNavigation set" }
        if (!navigating) {
            navigation.addGuidanceUpdatedListener(guidanceUpdatedListener)
            navigation.addLocationContextUpdatedListener(locationContextUpdatedListener)
        }
        action(navigation)
        navigating = true
        navigationListeners.forEach { it.onStarted() }
    }
}
