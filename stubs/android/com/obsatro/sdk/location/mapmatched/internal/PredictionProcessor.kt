// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.mapmatched.internal.PredictionProcessor.
package com.obsatro.sdk.location.mapmatched.internal

/**
 * Turns the location predictions of map matching into a stream of current locations.
 */
internal interface PredictionProcessor
