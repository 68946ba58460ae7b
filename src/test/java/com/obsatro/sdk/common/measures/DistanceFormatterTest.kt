package com.obsatro.sdk.common.measures

import androidx.test.core.app.ApplicationProvider
import com.obsatro.quantity.Distance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A distance written in the unit system asked for, with the unit names from the SDK's resources. */
@RunWith(RobolectricTestRunner::class)
class DistanceFormatterTest {
    private val formatter = DistanceFormatter(ContextUnitAbbreviationProvider(ApplicationProvider.getApplicationContext()))

    private fun format(distance: Distance, unitSystem: UnitSystem?) = formatter.format(distance, unitSystem).toString()

    @Test fun metricUsesMetresBelowAKilometreAndKilometresAbove() {
        assertEquals("850 m", format(Distance.meters(850), UnitSystem.Metric))
        assertEquals("3.5 km", format(Distance.meters(3456), UnitSystem.Metric))
        assertEquals("12 km", format(Distance.kilometers(12), null))
    }

    @Test fun imperialUsesFeetOrYardsBelowATenthOfAMileAndMilesAbove() {
        assertEquals("492 ft", format(Distance.meters(150), UnitSystem.US))
        assertEquals("164 yd", format(Distance.meters(150), UnitSystem.UK))
        assertEquals("2.1 mi", format(Distance.meters(3456), UnitSystem.UK))
    }
}
