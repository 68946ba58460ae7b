package com.obsatro.sdk.navigation.routeprojection.common

/** A NDS update region. */
data class NdsUpdateRegionInfo(
    val productId: Int,
    val baselineId: Int,
    val supplierId: Int,
    val regionId: Int,
    val versionId: Int,
)
