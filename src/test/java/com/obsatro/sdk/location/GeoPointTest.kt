package com.obsatro.sdk.location

import com.obsatro.quantity.Distance
import org.junit.Assert.assertEquals
import org.junit.Test

/** Distances on the sphere and the unit conversions of the quantity they come in. */
class GeoPointTest {
    @Test fun distanceToIsTheGreatCircleDistance() {
        val london = GeoPoint(51.5074, -0.1278)
        val paris = GeoPoint(48.8566, 2.3522)
        assertEquals(343.5, london.distanceTo(paris).inKilometers(), 0.5)
        assertEquals(Distance.ZERO, paris.distanceTo(paris))
    }

    @Test fun distanceConvertsBetweenUnits() {
        val mile = Distance.miles(1.0)
        assertEquals(1609.344, mile.inMeters(), 1e-9)
        assertEquals(5280.0, mile.inFeet(), 1e-6)
        assertEquals(Distance.meters(1609.344) + Distance.kilometers(1), mile + Distance.meters(1000))
        assertEquals(0.5, Distance.meters(500) / Distance.kilometers(1), 1e-12)
    }
}
