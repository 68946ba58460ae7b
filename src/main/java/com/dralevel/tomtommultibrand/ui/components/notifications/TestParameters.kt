/*
 * Supplies sample notification alerts to Compose previews as a PreviewParameterProvider, so a
 * preview using it renders once per value. It yields three alerts: two group-drive alerts with a
 * drawable, a title and an empty description, then a red-light-camera alert wrapping an SDK
 * SafetyLocationElement with zero distances and coordinates. That alert is named by its full
 * package because the imported SafetyLocation is the SDK model.
 */
package com.dralevel.tomtommultibrand.ui.components.notifications

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.GenericNotificationAlert
import com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.GroupDrive
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import com.obsatro.sdk.safetylocations.model.SafetyLocation
import com.obsatro.sdk.safetylocations.model.SafetyLocationId
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import java.util.UUID
import kotlin.sequences.Sequence

internal class TestParameters : PreviewParameterProvider<GenericNotificationAlert> {
    /**
     * A getter, so every read builds a new sequence and fresh alert objects, including a new
     * random UUID whose variant() feeds the element's first argument.
     */
    override val values: Sequence<GenericNotificationAlert>
        get() = sequenceOf(
            GroupDrive.NeedFuel(
                icon = R.drawable.ic_mivia_need_fuel,
                title = "Sam needs to stop for fuel.",
                description = ""
            )
            ,GroupDrive.NeedToStop(
                icon = R.drawable.ic_mivia_stop_sign,
                title = "Sam needs to stop.",
                description = ""
            ),
            com.dralevel.tomtommultibrand.ui.components.notifications.interfaces.SafetyLocation.RedLightCameras(
                safetyLocationElement =  SafetyLocationElement(
                    UUID.randomUUID().variant(),
                    1,
                    Distance.ZERO,
                    Distance.ZERO,
                    SafetyLocation(
                        SafetyLocationId(1),
                        null,
                        GeoPoint(latitude = 0.0, longitude = 0.0),
                        GeoPoint(latitude = 0.0, longitude = 0.0),
                        SafetyLocationType.redLightCamera
                    )
                ),
                title = "Red light camera ahead"
            )
        )
}
