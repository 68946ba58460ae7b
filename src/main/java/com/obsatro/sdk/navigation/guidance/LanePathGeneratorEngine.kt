/*
 * Declares a closeable engine that builds a lane guidance list from a navigation snapshot, or
 * returns null.
 */
package com.obsatro.sdk.navigation.guidance

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.NavigationSnapshot

public interface LanePathGeneratorEngine : AutoCloseable {

    @Throws(InvalidProtocolBufferException::class)
    fun generate(navigationSnapshot: NavigationSnapshot): LaneGuidanceList?
}
