// Stand-in for a missing part of the SDK: where safety locations come from.
package com.obsatro.sdk.navigation.horizon.unified

/**
 * Whether safety locations come only from the online service or follow the map in use.
 */
public enum class SafetyLocationsConfigurationType { OnlineOnly, MapDependent }
