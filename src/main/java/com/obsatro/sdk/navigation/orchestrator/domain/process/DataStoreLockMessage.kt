/*
 * Returns a constant log text marking the data-store lock step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object DataStoreLockMessage : () -> String by { "lockDataStore()" }
