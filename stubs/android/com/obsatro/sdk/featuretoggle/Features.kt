// Stand-in for a missing part of the SDK: the runtime features of com.obsatro.sdk.featuretoggle
// (TomTomOrbisMapFeature, LaneLevelNavigationFeature).
package com.obsatro.sdk.featuretoggle

/** Use of the Orbis map data in routing and navigation. */
public object TomTomOrbisMapFeature : RuntimeFeature.Type

/** Lane-level navigation: lane data in map matching and guidance. */
public object LaneLevelNavigationFeature : RuntimeFeature.Type
