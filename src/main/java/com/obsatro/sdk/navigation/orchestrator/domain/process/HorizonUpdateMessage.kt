/*
 * Returns a constant log text marking entry into horizon update handling.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HorizonUpdateMessage : () -> String by { "handleHorizonUpdate()" }
