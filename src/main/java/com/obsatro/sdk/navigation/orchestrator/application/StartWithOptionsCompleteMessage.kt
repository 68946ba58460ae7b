/*
 * Supplies fixed log text that startWithOptions logs after a successful start.
 */
package com.obsatro.sdk.navigation.orchestrator.application

internal val StartWithOptionsCompleteMessage: () -> String = { "start with navigationOptions complete" }
