/*
 * Shows the dialog that fits the current navigation state, inside an animated visibility scope.
 * Each call reads uiState and opens a replaceable composer group for the matching branch. Inside
 * it, the branch builds callbacks that are cached in the composer and rebuilt only when the
 * objects they capture change, then shows ClearRouteDialog or StopNavigationDialog. With no route
 * loaded it navigates home instead, and while viewing nearby it shows nothing. Confirming a stop
 * goes through stopNavigationAndCompleteDrive, which reads the drive id when the user clicks, not
 * when the callback was built.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.ui.components.dialogs.ClearRouteDialog
import com.dralevel.tomtommultibrand.ui.components.dialogs.StopNavigationDialog
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.kiwi.navigationcompose.typed.navigate

import timber.log.Timber

internal class TomTomNavigationDialogs(
    private val navController: NavController,
    private val viewModel: TomTomContainerViewModel,
    private val backendState: State<TomTomBackendState>,
    private val uiState: State<TomTomUiState>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-575790274, changed, -1, "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationScreen.<anonymous> (TomTomNavigationScreen.kt:153)")
        }
        // Only the showDialog flag is logged here; the branch below is chosen by navigationState
        // alone, not by this flag.
        Timber.d("ShowDialog: ${uiState.value.showDialog}")
        val navigationState = uiState.value.navigationState
        when (navigationState) {
            // Every branch opens a replace group with its own key and closes it before leaving.
            // This lets the composer swap a branch's slots when the state changes, so each start
            // call needs its matching end call.
            NavigationState.NoRouteLoaded -> {
                composer.startReplaceGroup(1511153837)
                Timber.d("-- Dialog NoRouteLoaded --")
                composer.startReplaceGroup(-921074645)
                // The nav options lambda captures nothing, so it is built once, while the slot
                // still holds Empty, and reused on every later recomposition.
                var value = composer.rememberedValue()
                if (value === Composer.Companion.Empty) {
                    val navOptions: NavOptionsBuilder.() -> Unit = {
                        launchSingleTop = true
                    }
                    value = navOptions
                    composer.updateRememberedValue(value)
                }
                val builder = value as NavOptionsBuilder.() -> Unit
                composer.endReplaceGroup()
                // This navigation runs during composition, so it repeats on every recomposition in
                // this state. launchSingleTop keeps repeated calls from stacking extra Home
                // entries on top of the back stack.
                navController.navigate(Destinations.Home, builder)
                composer.endReplaceGroup()
            }
            NavigationState.RouteLoadedNotNavigating -> {
                composer.startReplaceGroup(1511600609)
                Timber.d("Dialog RouteLoadedNotNavigating")
                composer.startReplaceGroup(-921066041)
                // The clear-route callback is rebuilt only when the view model instance differs
                // from the one last seen, or when nothing is cached yet.
                val onConfirmClearRoute = composer.changedInstance(viewModel)
                val it = viewModel
                var value = composer.rememberedValue()
                if (onConfirmClearRoute || value === Composer.Companion.Empty) {
                    // The dialog is hidden first, then the route is cleared.
                    val clearRoute: () -> Unit = {
                        it.showDialog(false)
                        it.clearRoute()
                    }
                    composer.updateRememberedValue(clearRoute)
                    value = clearRoute
                }
                val function0 = value as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-921060872)
                val onDismiss = composer.changedInstance(viewModel)
                val it2 = viewModel
                var value2 = composer.rememberedValue()
                if (onDismiss || value2 === Composer.Companion.Empty) {
                    val dismiss: () -> Unit = {
                        it2.showDialog(false)
                    }
                    composer.updateRememberedValue(dismiss)
                    value2 = dismiss
                }
                val function1 = value2 as () -> Unit
                composer.endReplaceGroup()
                ClearRouteDialog(
                    function0,
                    function1,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            }
            // Viewing nearby shows no dialog, but its group is still opened and closed so the
            // group structure stays the same as in the other branches.
            NavigationState.RouteLoadedNavigatingViewingNearby -> {
                composer.startReplaceGroup(1512553642)
                composer.endReplaceGroup()
            }
            NavigationState.RouteLoadedNavigating -> {
                composer.startReplaceGroup(1512057208)
                composer.startReplaceGroup(-921053048)
                // The stop callback captures three objects, so a change in any one of them forces
                // a new lambda. Without this, the cached lambda would keep calling the old view
                // model, controller or state holder.
                val onConfirmStopNavigation = composer.changedInstance(viewModel).or(composer.changedInstance(navController)).or(composer.changed(backendState))
                // These locals shadow the fields, so the lambda captures these values and not this
                // instance.
                val viewModel = this.viewModel
                val navController = this.navController
                val driveState = this.backendState
                var value3 = composer.rememberedValue()
                if (onConfirmStopNavigation || value3 === Composer.Companion.Empty) {
                    val stopNavigation: () -> Unit = {
                        stopNavigationAndCompleteDrive(viewModel, navController, driveState)
                    }
                    composer.updateRememberedValue(stopNavigation)
                    value3 = stopNavigation
                }
                val function0 = value3 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-921044872)
                val onDismiss = composer.changedInstance(viewModel)
                val it = viewModel
                var value2 = composer.rememberedValue()
                if (onDismiss || value2 === Composer.Companion.Empty) {
                    val dismiss: () -> Unit = {
                        it.showDialog(false)
                    }
                    composer.updateRememberedValue(dismiss)
                    value2 = dismiss
                }
                val function1 = value2 as () -> Unit
                composer.endReplaceGroup()
                StopNavigationDialog(
                    function0,
                    function1,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            }
            else -> {
                // Any navigation state not listed above closes its group and then throws
                // NoWhenBranchMatchedException.
                composer.startReplaceGroup(-921085762)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * The order matters: navigation stops, the route is cleared, and only then does the app
         * move to CompleteDrive. The drive id is read from backendState at the time of the call,
         * so it is the current drive, not the one present when the callback was cached.
         */
        private fun stopNavigationAndCompleteDrive(
            viewModel: TomTomContainerViewModel,
            navController: NavController,
            backendState: State<TomTomBackendState>
        ) {
            viewModel.stopNavigation()
            viewModel.clearRoute()
            navController.navigate(
                Destinations.CompleteDrive(backendState.value.drive.id)
            )
        }
    }
}
