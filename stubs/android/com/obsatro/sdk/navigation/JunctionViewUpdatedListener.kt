// Stand-in for a missing part of the SDK: the listener of junction views (registered, never called).
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.common.ExperimentalJunctionViewApi

/**
 * Listener for junction views. The navigation accepts it but reports no junction views.
 */
@ExperimentalJunctionViewApi
public interface JunctionViewUpdatedListener
