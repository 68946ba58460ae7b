/*
 * Names three route criteria, each carrying a fixed string in jsonName, such as travelTime for
 * TRAVEL_TIME.
 */
package com.obsatro.sdk.routing.online.internal;

public enum RouteCriterion {
    DISTANCE("distance"),
    TRAVEL_TIME("travelTime"),
    CONSUMPTION("consumption");
    
    public final String jsonName;

    RouteCriterion(String str) {
        this.jsonName = str;
    }
}
