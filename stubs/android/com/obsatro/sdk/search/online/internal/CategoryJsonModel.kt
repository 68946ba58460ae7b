// Stand-in for the first commit's CategoryJsonModel.java, which can't be built (its companion and serializer are in
// no file; kept-out.txt says why): a standard category of a point of interest.
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryJsonModel(val id: Int)
