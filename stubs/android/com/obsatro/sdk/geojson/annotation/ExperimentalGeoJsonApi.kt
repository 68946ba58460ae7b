// Stand-in for a missing part of the SDK: com.obsatro.sdk.geojson.annotation.ExperimentalGeoJsonApi.
package com.obsatro.sdk.geojson.annotation

/**
 * Marks GeoJSON API that is experimental and may change or be removed without notice.
 */
@RequiresOptIn(message = "This GeoJSON API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalGeoJsonApi
