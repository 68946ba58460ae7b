package com.obsatro.sdk.telemetry.navigation.internal;

import com.obsatro.sdk.common.morton.MortonTile;
import com.obsatro.sdk.location.GeoPoint;
import com.obsatro.trace.fcd.ingest.parsers.FCDContainerKt;

public abstract class TileIdWriter {
    // Stores the id of the Morton tile containing the point at the given zoom level
    public static void writeTileId(MortonTile.Companion companion, GeoPoint geoPoint, int zoomLevel, FCDContainerKt.Dsl dsl) {
        // The same point gives a different tile id at each zoom level, so zoomLevel decides what
        // lands in m10.
        dsl.setM10(companion.fromCoordinates(geoPoint, zoomLevel).getId());
    }
}
