// Stand-in for a missing part of the SDK: the id under which a mobility service provider is sent to the routing service.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.location.poi.ev.EMobilityServiceProvider

/**
 * The provider's id; null when it has none.
 */
internal object MobilityServiceProviderMapper : (EMobilityServiceProvider) -> String? {
    override fun invoke(provider: EMobilityServiceProvider): String? = provider.id?.id
}
