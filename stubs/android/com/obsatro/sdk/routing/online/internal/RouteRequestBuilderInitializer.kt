// Stand-in for a missing part of the SDK: creates the query builder of the online route planner on first use.
package com.obsatro.sdk.routing.online.internal

/**
 * Creates the [RouteRequestBuilder] for the owner's routing settings.
 */
internal class RouteRequestBuilderInitializer(
    private val owner: RouteRequestFactory,
) : () -> RouteRequestBuilder {
    override fun invoke(): RouteRequestBuilder = RouteRequestBuilder(owner.routingConfig)
}
