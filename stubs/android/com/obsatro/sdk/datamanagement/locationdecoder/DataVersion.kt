// Stand-in for a missing part of the SDK: the version of the data a location was decoded on.
package com.obsatro.sdk.datamanagement.locationdecoder

/**
 * Changes whenever the decoding data change.
 */
@JvmInline
public value class DataVersion(public val value: Int)
