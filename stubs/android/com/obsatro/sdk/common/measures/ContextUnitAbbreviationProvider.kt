// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.measures.ContextUnitAbbreviationProvider.
package com.obsatro.sdk.common.measures

import android.content.Context
import com.obsatro.sdk.common.R

/**
 * The short names of the distance units, from the context's resources (so in its language).
 */
public class ContextUnitAbbreviationProvider(private val context: Context) {
    public val meters: String get() = context.getString(R.string.distance_unit_short_meters)

    public val kilometers: String get() = context.getString(R.string.distance_unit_short_kilometers)

    public val feet: String get() = context.getString(R.string.distance_unit_short_feet)

    public val yards: String get() = context.getString(R.string.distance_unit_short_yards)

    public val miles: String get() = context.getString(R.string.distance_unit_short_miles)
}
