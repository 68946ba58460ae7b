// Stand-in for a missing part of the SDK: the style part of the map's API. No caller uses a member
// of it; TomTomMap delegates to it.
package com.obsatro.sdk.map.display.style

interface StyleController
