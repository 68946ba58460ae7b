// Stand-in for a missing part of the SDK: toggle of how lane groups are resolved for lane-level
// navigation.
package com.obsatro.sdk.routing.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for resolving lane groups by the routing link only, without the crossing links.
 */
public object ResolveLaneGroupsByRoutingLinkOnlyFeature : RuntimeFeature.Type
