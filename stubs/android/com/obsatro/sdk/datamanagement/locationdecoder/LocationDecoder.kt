// Stand-in for a missing part of the SDK: decodes location references to map references.
package com.obsatro.sdk.datamanagement.locationdecoder

import com.obsatro.sdk.common.Result

/**
 * Decodes encoded location references against the map of a data store.
 */
public interface LocationDecoder : AutoCloseable {
    /** The version of the map data decoded against. */
    public val dataVersion: DataVersion

    /** Decodes the encoded [location]. */
    public fun match(location: String): Result<DecodedLocation, DecodingFailure>
}
