// Source form of the first commit's decompiled SourceJsonModel.java (a missing part of the SDK as Kotlin
// source): the source of a search result, as the service numbers it.
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class SourceJsonModel(val type: Int)
