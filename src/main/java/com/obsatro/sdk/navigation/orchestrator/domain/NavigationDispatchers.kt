package com.obsatro.sdk.navigation.orchestrator.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * NavigationDispatchers holds the dispatchers used by the navigation engine.
 *
 * @param mainDispatcher The main dispatcher.
 * @param backgroundDispatcher The dispatcher used for background work.
 * @param replanningDispatcher The dispatcher used for replanning.
 * @param coroutineScope The coroutine scope.
 */
internal class NavigationDispatchers(
    val mainDispatcher: MainCoroutineDispatcher,
    val backgroundDispatcher: CoroutineDispatcher,
    val replanningDispatcher: CoroutineDispatcher,
    val coroutineScope: CoroutineScope,
)
