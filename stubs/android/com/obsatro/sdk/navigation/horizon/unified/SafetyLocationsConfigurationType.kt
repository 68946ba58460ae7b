// Stand-in for a missing part of the SDK: where the horizon's safety locations come from.
package com.obsatro.sdk.navigation.horizon.unified

/**
 * Whether safety locations come only from the online service, or from the map in use.
 */
enum class SafetyLocationsConfigurationType { OnlineOnly, MapDependent }
