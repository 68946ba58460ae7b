/*
 * Supplies fixed log text for a stop call, as a () -> String.
 */
package com.obsatro.sdk.navigation.orchestrator.application

internal val StopMessage: () -> String = { "stop()" }
