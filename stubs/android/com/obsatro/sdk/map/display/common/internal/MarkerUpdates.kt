// Stand-in for a missing part of the SDK: the changes that can be made to a marker.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.image.Image
import com.obsatro.sdk.map.display.marker.Label

internal sealed class MarkerUpdate

internal class CoordinateUpdate(val coordinate: GeoPoint) : MarkerUpdate()

internal class LabelUpdate(val label: Label?) : MarkerUpdate()

internal class PlacementAnchorUpdate(val anchor: PointF) : MarkerUpdate()

internal class PinIconAnchorUpdate(val anchor: PointF) : MarkerUpdate()

internal class PinIconImageUpdate(val image: Image?) : MarkerUpdate()

internal class PinImageUpdate(val image: Image) : MarkerUpdate()

internal class ShieldAnchorUpdate(val anchor: PointF) : MarkerUpdate()

internal class ShieldImageUpdate(val image: Image?) : MarkerUpdate()

internal class TagUpdate(val tag: String?) : MarkerUpdate()

internal class GeoJsonPropertiesUpdate(val properties: Properties) : MarkerUpdate()

/** An id that is already taken, or not there. */
class InvalidIdException(message: String) : IllegalArgumentException(message)
