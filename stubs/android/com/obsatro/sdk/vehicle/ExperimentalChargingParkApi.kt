// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ExperimentalChargingParkApi.
package com.obsatro.sdk.vehicle

/**
 * Marks the charging park API, which is experimental and may change or be removed without notice.
 */
@RequiresOptIn(message = "The charging park API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalChargingParkApi
