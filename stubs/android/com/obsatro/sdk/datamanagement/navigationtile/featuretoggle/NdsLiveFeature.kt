// Stand-in for a missing part of the SDK: toggle of the NDS.Live tile store.
package com.obsatro.sdk.datamanagement.navigationtile.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature for reading navigation data from NDS.Live instead of the online tile service.
 */
public object NdsLiveFeature : RuntimeFeature.Type
