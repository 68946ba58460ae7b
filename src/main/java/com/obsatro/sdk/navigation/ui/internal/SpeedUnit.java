package com.obsatro.sdk.navigation.ui.internal;

/**
 * Represents a unit of speed.
 */
public enum SpeedUnit {
    /**
     * Constants are listed in this order. Any code that relies on ordinal() would shift if they
     * are reordered.
     */
    METERS_PER_SECOND,
    KPH,
    MPH
}
