/*
 * A concrete DispatcherProvider that overrides nothing, so it supplies the interface's standard
 * Dispatchers.
 */
package com.dralevel.tomtommultibrand.utils

class DefaultDispatcherProvider : DispatcherProvider
