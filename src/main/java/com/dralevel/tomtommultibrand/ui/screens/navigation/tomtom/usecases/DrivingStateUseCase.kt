/*
 * Classifies the device as Driving or Paused from a rolling 30-second average of reported speed.
 * Each location update from the injected provider adds a timestamped speed sample, drops samples
 * older than the window, averages the rest and publishes the result through a StateFlow that
 * starts as Paused.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import com.obsatro.sdk.location.LocationProvider
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DrivingStateUseCase @Inject constructor(
    locationProvider: LocationProvider
) {
    sealed interface DrivingState {
        data object Driving : DrivingState {
            override fun toString(): String = "Driving"
        }

        data object Paused : DrivingState {
            override fun toString(): String = "Paused"
        }
    }

    private val speedQueue: Queue<Pair<Long, Double>> = LinkedList()

    private val _drivingState = MutableStateFlow<DrivingState>(DrivingState.Paused)
    val drivingState = _drivingState as StateFlow<DrivingState>

    init {
        locationProvider.addOnLocationUpdateListener { location ->
            val speed = location.speed?.inMilesPerHour() ?: 0.0
            val currentTimeMillis = System.currentTimeMillis()
            speedQueue.add(Pair(currentTimeMillis, speed))

            // The cutoff is now minus 30,000 ms, and the sample just added always survives, so
            // average() never runs on an empty queue.
            speedQueue.removeIf { it.first < currentTimeMillis - AVERAGE_PERIOD_SECONDS * MS_IN_SECOND }

            val averageSpeed = speedQueue.map { it.second }.average()

            // For example, samples of 8, 12 and 14 mph average 11.33, which is not below 10, so
            // the state is Driving; samples of 8 and 11 average 9.5, so it is Paused.
            _drivingState.value = if (averageSpeed < SPEED_THRESHOLD_MPH) {
                DrivingState.Paused
            } else {
                DrivingState.Driving
            }
        }
    }

    companion object {
        private const val AVERAGE_PERIOD_SECONDS = 30
        private const val MS_IN_SECOND = 1000
        private const val SPEED_THRESHOLD_MPH = 10
    }
}
