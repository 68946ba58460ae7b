/*
 * Supplies fixed log text that startWithOptions logs before it creates a session.
 */
package com.obsatro.sdk.navigation.orchestrator.application

internal val StartWithOptionsMessage: () -> String = { "start with navigationOptions" }
