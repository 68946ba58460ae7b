// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.NavigationFragment, the guidance shown
// over the map while a TomTomNavigation runs, through the first commit's NavigationUiViewModel.
package com.obsatro.sdk.navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.road.SpeedLimit
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.ui.internal.NavigationUiViewModel
import com.obsatro.sdk.navigation.ui.view.NavigationView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Starts, resumes and stops the navigation of the [TomTomNavigation] it is given. Its
 * NavigationUiViewModel follows the navigation; the fragment shows what the view model holds in
 * its [navigationView]: the next instruction with the distance to it, the speed with the speed
 * limit, and the street driven on; the view model speaks the announcements. Its [NavigationListener]s are told when navigation starts (the
 * view model's navigationStartedEvent) and when the fragment stops it.
 */
public class NavigationFragment : Fragment() {

    /** Told when navigation starts (or resumes) and when the fragment stops it. */
    public interface NavigationListener {
        public fun onStarted()

        public fun onStopped()
    }

    /** The guidance view, made with the fragment's view. */
    public lateinit var navigationView: NavigationView
        private set

    private var tomTomNavigation: TomTomNavigation? = null
    private var listenedTo: TomTomNavigation? = null
    private var navigating = false
    private val navigationListeners = CopyOnWriteArraySet<NavigationListener>()

    private val viewModel: NavigationUiViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NavigationUiViewModel(requireActivity().application, NavigationUiOptions()) as T
        })[NavigationUiViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NavigationView =
        NavigationView(inflater.context).also { navigationView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        // Guidance is spoken: the view model speaks announcements only while voiceEnabled is true.
        viewModel.voiceEnabled.value = true
        with(viewModel.guidanceData) {
            laneGuidance.observe(owner) { showNextInstruction() }
            nextInstructionIcon.observe(owner) { showNextInstruction() }
            distanceToManeuver.observe(owner) { showNextInstruction() }
            cameraMode.observe(owner) { street -> if (navigating) navigationView.showStreet(street as String) }
        }
        with(viewModel.speedData) {
            primaryData.observe(owner) { showSpeed() }
            secondaryData.observe(owner) { showSpeed() }
        }
        viewModel.navigationStartedEvent.observe(owner) {
            if (navigating) navigationListeners.forEach { it.onStarted() }
        }
    }

    /** The view model is cleared with the fragment (its text-to-speech closed), so it stops listening here. */
    override fun onDestroy() {
        super.onDestroy()
        if (listenedTo != null) viewModel.unregisterNavigationListeners()
    }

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
        // The view model listens to each navigation once, until the fragment is destroyed.
        if (listenedTo !== navigation) {
            viewModel.tomtomNavigation = navigation
            viewModel.registerNavigationListeners()
            listenedTo = navigation
        }
        navigating = true
        action(navigation)
    }

    /** Shows the view model's next instruction, once there is one, with the distance to it. */
    private fun showNextInstruction() {
        val instructions = viewModel.guidanceData.laneGuidance.value as List<*>?
        if (!navigating || instructions.isNullOrEmpty()) return
        navigationView.showNextInstruction(
            viewModel.guidanceData.nextInstructionIcon.value as String? ?: "",
            viewModel.guidanceData.distanceToManeuver.value as Distance,
        )
    }

    private fun showSpeed() {
        val speed = viewModel.speedData.primaryData.value as Speed? ?: return
        if (navigating) navigationView.showSpeed(speed, (viewModel.speedData.secondaryData.value as SpeedLimit?)?.speed)
    }
}
