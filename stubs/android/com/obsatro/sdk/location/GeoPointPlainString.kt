// Stand-in for a missing part of the SDK: the plain text form of a GeoPoint, which the routing request builder writes.
package com.obsatro.sdk.location

import java.math.BigDecimal

/**
 * Latitude and longitude as plain decimal numbers (never in exponent form), joined by [separator].
 */
public fun GeoPoint.toPlainString(separator: String): String =
    BigDecimal.valueOf(latitude).toPlainString() + separator + BigDecimal.valueOf(longitude).toPlainString()
