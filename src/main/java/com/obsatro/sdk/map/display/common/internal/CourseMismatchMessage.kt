/*
 * Builds a log message only when invoked, giving the last known course in degrees; a missing
 * location or course prints as null.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoLocation

internal class CourseMismatchMessage(private val location: GeoLocation?) : () -> String {

    override fun invoke() = "${"Last known location had course equal to "}${location?.course?.inDegrees()}" +
        ",but new course is null"
}
