// Stand-in for a missing part of the SDK: the configuration of the map matcher.
package com.obsatro.sdk.navigation.mapmatching.common

/**
 * Which matcher and input processor to use, and whether paths are expanded.
 */
internal data class MapMatchingConfiguration(
    val matcherType: MatcherType?,
    val inputProcessorType: InputProcessorType?,
    val enablePathExpansion: Boolean?,
)

/** The matching algorithm. */
internal enum class MatcherType { GSMM, PATH_MATCHER, UNKNOWN }

/** The processing of the location input. */
internal enum class InputProcessorType { PATH_MATCHER, GSIP, UNKNOWN }
