// Stand-in for a missing part of the SDK: why a location could not be decoded.
package com.obsatro.sdk.datamanagement.locationdecoder

/**
 * A failed decoding, with its [message].
 */
public sealed class DecodingFailure(public val message: String) {
    /** The location could not be projected on the map; [incompleteMapData] tells whether data were missing. */
    public class ProjectionError(message: String, public val incompleteMapData: Boolean) : DecodingFailure(message)

    /** The location reference could not be decoded. */
    public class DecodingError(message: String) : DecodingFailure(message)

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
