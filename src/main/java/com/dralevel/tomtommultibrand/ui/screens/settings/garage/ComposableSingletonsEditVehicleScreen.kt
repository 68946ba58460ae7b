/*
 * Holds shared composable lambdas for the vehicle edit screen: a bottom sheet drag handle, a
 * zero-height lazy list item, and a preview that renders EditVehicleContent with sample data and
 * empty callbacks.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

/**
 * Each lambda is built once when the object is initialised, so every caller shares the same
 * instance.
 */
object ComposableSingletonsEditVehicleScreenKt {
  /**
   * Passes no arguments, so the handle always uses CustomDragHandle's own defaults.
   */
  internal val lambda_1: @Composable () -> Unit = {
    CustomDragHandle()
  }
  /**
   * The LazyItemScope receiver limits this to lazy list item content, and at 0.dp it adds no
   * vertical space.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(0.dp)
         )
  }
  // Preview content with placeholder vehicle data and no-op callbacks
  internal val lambda_3: @Composable () -> Unit = {
    val vehicle: Vehicle = Vehicle().copy(makeKey = "My Car"
         )
    val placeImages: RouteDetailImages = RouteDetailImages(
         )
    val selectablePlaceImages: List<RouteDetailImages> = emptyList<RouteDetailImages>(
         
        )
    val vehicleMakes: Map<String,String> = mapOf(Pair("1", "Make 1"), Pair("2", "Make 2"), Pair("3", "Make 3")
         )
    val vehicleTypes: Map<String,String> = mapOf(Pair("1", "Type 1"), Pair("2", "Type 2"), Pair("3", "Type 3")
         )
    EditVehicleContent(vehicle = vehicle, coverImage = placeImages, images
         = selectablePlaceImages, makeList = vehicleMakes, vehicleTypeList = vehicleTypes,
         deleteImage = { it: String ->
             },  addImage = {
             },  addCoverPhoto = {
             },  cancel = {
             },  save = { it: Vehicle ->
             })
  }
}
