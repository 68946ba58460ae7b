/*
 * Three road classes: controlled-access roads, city roads and rural roads.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

public enum RoadCategory {
    CONTROLLED_ACCESS,
    CITY,
    RURAL
}
