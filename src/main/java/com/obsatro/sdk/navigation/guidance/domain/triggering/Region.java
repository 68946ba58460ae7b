/*
 * Splits locations into two groups: North America and everywhere else.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

public enum Region {
    NORTH_AMERICA,
    REST_OF_THE_WORLD
}
