// Stand-in for a missing part of the SDK: turns a downloaded style into the JSON the map is given.
package com.obsatro.sdk.map.display.style.infrastructure

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.map.display.style.LoadingStyleFailure
import kotlinx.serialization.json.JsonObject

interface StyleFormatter {
    /** Parses and completes [rawStyle]; [isCached] tells that it came from the cache. */
    fun format(rawStyle: String, isCached: Boolean): Either<LoadingStyleFailure, JsonObject>
}
