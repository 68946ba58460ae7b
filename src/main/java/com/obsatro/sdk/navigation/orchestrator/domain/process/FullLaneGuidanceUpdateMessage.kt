/*
 * A function object that always returns the same handler-name string.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object FullLaneGuidanceUpdateMessage : () -> String by {
    "handleFullLaneGuidanceUpdate()"
}
