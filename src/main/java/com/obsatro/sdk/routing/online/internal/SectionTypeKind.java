/*
 * Enumerates eighteen section kinds; their ordinals differ from the codes in SectionTypeJsonNames,
 * where TOLL is 7 but listed last here.
 */
package com.obsatro.sdk.routing.online.internal;

public enum SectionTypeKind {
    CAR_TRAIN,
    COUNTRY,
    FERRY,
    MOTORWAY,
    PEDESTRIAN,
    TOLL_ROAD,
    TOLL_VIGNETTE,
    TRAFFIC,
    TRAVEL_MODE,
    TUNNEL,
    CARPOOL,
    URBAN,
    LANES,
    SPEED_LIMIT,
    ROAD_SHIELDS,
    UNPAVED,
    LOW_EMISSION_ZONE,
    TOLL
}
