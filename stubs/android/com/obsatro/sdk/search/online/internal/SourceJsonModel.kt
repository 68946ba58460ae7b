// Stand-in for the first commit's SourceJsonModel.java, which can't be built (its companion is in no file;
// kept-out.txt says why): the source of a search result, as the service numbers it.
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class SourceJsonModel(val type: Int)
