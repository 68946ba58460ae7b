package com.obsatro.sdk.location.model.internal;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * A class that contains helpful angle ranges.
 */
public abstract class AngleRanges {
    /**
     * Both ranges are closed, so endpoints such as -90, 90, 0 and 360 count as inside.
     */
    public static final ClosedFloatingPointRange<Float> latitudeRange = RangesKt.rangeTo(-90.0f, 90.0f);
    public static final ClosedFloatingPointRange<Float> headingRange = RangesKt.rangeTo(0.0f, 360.0f);
}
