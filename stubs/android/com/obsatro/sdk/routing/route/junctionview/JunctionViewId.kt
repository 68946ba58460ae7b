// Stand-in for a missing part of the SDK: the id of a junction view image.
package com.obsatro.sdk.routing.route.junctionview

/**
 * Id of a junction view image.
 *
 * @property value The id.
 */
@JvmInline
public value class JunctionViewId(public val value: String)
