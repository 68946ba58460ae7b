// Stand-in for a missing part of the SDK: the data of a horizon attribute.
package com.obsatro.sdk.navigation.horizon.attributes

/**
 * The data one horizon attribute carries; each attribute kind has its own.
 */
interface Attribute
