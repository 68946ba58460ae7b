/*
 * Wraps the four standard coroutine dispatchers in overridable default methods, so callers can
 * swap them, for instance for a single test dispatcher.
 */
package com.dralevel.tomtommultibrand.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher     = Dispatchers.Main
    fun io(): CoroutineDispatcher       = Dispatchers.IO
    fun default(): CoroutineDispatcher  = Dispatchers.Default
    fun unconfined(): CoroutineDispatcher= Dispatchers.Unconfined
}
