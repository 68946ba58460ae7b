// Stand-in for a missing part of the SDK: the factory of the route progress engine.
package com.obsatro.sdk.navigation.progress

/**
 * Creates the default [RouteProgressEngine].
 */
public object RouteProgressEngineFactory {
    /**
     * Creates a [RouteProgressEngine] that measures the progress along the routes followed.
     */
    @JvmStatic
    public fun create(): RouteProgressEngine = DefaultRouteProgressEngine()
}
