package com.obsatro.sdk.map.display.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dralevel.tomtommultibrand.databinding.FragmentTomtomContainerBinding
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets the map's background work (style loading, route planning) and the main looper run. */
fun idle(times: Int = 1) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(10)
}

/** Idles until [done], for ten seconds at most. */
fun idleUntil(done: () -> Boolean) {
    repeat(200) { if (!done()) idle() }
}

/**
 * Shows the app's layout fragment_tomtom_container, with the servers up, hands its MapFragment to [onShown] before the
 * map is ready, and returns it with the map it hands out.
 */
fun showMap(onShown: (MapFragment) -> Unit = {}): Pair<MapFragment, TomTomMap> {
    servers.Servers.start()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val binding = FragmentTomtomContainerBinding.inflate(activity.layoutInflater)
    activity.setContentView(binding.root)
    val fragment: MapFragment = binding.mapFragment.getFragment()
    onShown(fragment)
    var map: TomTomMap? = null
    fragment.getMapAsync { map = it }
    idleUntil { map != null }
    return fragment to checkNotNull(map)
}

/** The features drawn in [layer] around London, where the tests' routes run. */
fun TomTomMap.drawn(layer: String) = renderedFeatures(
    GeoBoundingBox(GeoPoint(52.0, -1.0), GeoPoint(51.0, 1.0)),
    RenderedFeatureQueryOptions(setOf(layer)),
)
