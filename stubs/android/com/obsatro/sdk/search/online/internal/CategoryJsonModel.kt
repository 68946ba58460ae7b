// Source form of the first commit's decompiled CategoryJsonModel.java (a missing part of the SDK as Kotlin
// source): a standard category of a point of interest.
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryJsonModel(val id: Int)
