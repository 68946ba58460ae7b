/*
 * Owns one matcher built with the given time provider, gives it the store access once at
 * construction, and exposes a closed flag that callers check before using the matcher.
 */
package com.obsatro.sdk.navigation.mapmatching.unified.internal

import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.navigation.mapmatching.common.MapMatcher
import com.obsatro.sdk.navigation.mapmatching.common.NativeMapMatcher

internal class MapMatcherSession(
    storeAccessProvider: StoreAccessProvider,
    val timeProvider: SystemTimeProvider,
) : AutoCloseable {
    val matcher: MapMatcher = NativeMapMatcher.create(timeProvider = timeProvider)
    var closed = false
        private set

    init {
        matcher.adaptTo(storeAccess = storeAccessProvider.storeAccess)
    }

    override fun close() {
        // Makes repeated close calls no-ops.
        if (closed) return
        matcher.close()
        closed = true
    }
}
