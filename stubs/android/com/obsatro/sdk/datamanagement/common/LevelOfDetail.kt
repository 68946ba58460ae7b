// Stand-in for a missing part of the SDK: the level of detail of map display data.
package com.obsatro.sdk.datamanagement.common

/**
 * A level of detail of map display tiles.
 */
@JvmInline
public value class LevelOfDetail(public val value: Int)
