/*
 * Supplies, as a function, the fixed log text for failed callbacks.
 */
package com.obsatro.sdk.map.display.internal

internal val CallbackErrorMessage = { "Exception when executing a callback" }
