/*
 * Returns a constant log text reporting that the horizon was updated.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HorizonUpdatedMessage : () -> String by { "handleHorizonUpdate(): horizon updated" }
