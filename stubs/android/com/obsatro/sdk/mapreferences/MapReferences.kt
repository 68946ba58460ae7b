// Stand-in for a missing part of the SDK: com.obsatro.sdk.mapreferences (MapReferences, MapPosition).
package com.obsatro.sdk.mapreferences

/**
 * The map features (road arcs) that something, such as a route leg, runs over.
 */
public interface MapReferences

/**
 * A position on one map feature.
 */
public interface MapPosition
