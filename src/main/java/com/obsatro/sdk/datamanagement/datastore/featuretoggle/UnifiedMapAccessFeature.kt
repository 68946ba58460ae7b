package com.obsatro.sdk.datamanagement.datastore.featuretoggle

import com.obsatro.sdk.featuretoggle.RuntimeFeature

/**
 * Feature that enables experimental unified map access functionalities.
 */
@ExperimentalUnifiedDataStoreApi
public object UnifiedMapAccessFeature : RuntimeFeature.Type
