// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.IconReference.
package com.obsatro.sdk.location

/**
 * The reference of a road shield's icon.
 */
@JvmInline
public value class IconReference(val value: String)
