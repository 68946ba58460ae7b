// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.ExperimentalTrailerApi.
package com.obsatro.sdk.vehicle

/**
 * Marks the trailer API of vehicles, which is experimental and may change or be removed without
 * notice.
 */
@RequiresOptIn(message = "The trailer API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalTrailerApi
