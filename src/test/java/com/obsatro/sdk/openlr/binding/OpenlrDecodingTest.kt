package com.obsatro.sdk.openlr.binding

import com.obsatro.sdk.openlr.binding.reference.GeoCoordinateLocation
import com.obsatro.sdk.openlr.binding.reference.LineLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** OpenLR references, as safety locations carry them, decoded to points and to the ellipses around them. */
class OpenlrDecodingTest {
    @Test fun decodesALineLocationWithItsOffset() {
        val line = decodeOpenlr("CwRbWyNG9RpsCQCb/jsbtAT/6/+jK1lE").value() as LineLocation

        assertEquals(3, line.line.size)
        assertEquals(49.60852, line.line[0].point.latitude, 1e-5)
        assertEquals(6.12682, line.line[0].point.longitude, 1e-5)
        assertEquals(49.60399, line.line[1].point.latitude, 1e-5)
        assertEquals(6.12837, line.line[1].point.longitude, 1e-5)
        assertEquals(null, line.line[2].distanceToNext)
        assertTrue(line.positiveOffset.inMeters() > 0)
        assertEquals(2, decodeEllipses("CwRbWyNG9RpsCQCb/jsbtAT/6/+jK1lE").size)
    }

    @Test fun decodesAGeoCoordinateAndRejectsBrokenData() {
        val point = decodeOpenlr("IwRbWyNG9Q==").value() as GeoCoordinateLocation
        assertEquals(49.60852, point.point.latitude, 1e-5)

        assertTrue(decodeOpenlr("CwRbWyNG").isFailure())
        assertTrue(decodeEllipses("not base64!").isEmpty())
    }
}
