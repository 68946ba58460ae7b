/*
 * Holds reusable composable lambdas for the vehicle detail screen: spacer and headline items for a
 * lazy list, plus previews of VehicleDetailContent and VehicleComment. Gaps come from dimension
 * resources, so they follow padding_medium and padding_large for the current configuration.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.Vehicle

object ComposableSingletonsVehicleDetailScreenKt {
  /**
   * lambda_1 to lambda_4 and lambda_7 draw the same medium gap, but each is its own instance, so
   * editing one leaves the others unchanged.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium))
         )
  }
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium))
         )
  }
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium))
         )
  }
  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium))
         )
  }
  /**
   * Large gap, matching lambda_8.
   */
  internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large))
         )
  }
  /**
   * The label comes from a string resource, so it is localised, and headlineLarge takes its size
   * from the current MaterialTheme.
   */
  internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Text(
         text = stringResource(R.string.edit_vehicle_description_label),
         style = MaterialTheme.typography.headlineLarge
        )
  }
  internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium))
         )
  }
  internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large))
         )
  }
  /**
   * The single keys of the make and type maps equal the sample vehicle's makeId and typeId, so a
   * lookup by either id finds an entry.
   */
  internal val lambda_9: @Composable () -> Unit = {
    VehicleDetailContent(vehicle = Vehicle().copy( model = "RS5", modelYear
         = "2002", color = "Metalic Black", makeKey = "Audi", typeKey = "Coupe", description
         = "Aliqua id fugiat nostrud irure ex duis ea quis id quis ad et. Sunt qui esse pariatu."
         ), makeList = mapOf(Pair("Audi", "Audi")), vehicleTypeList = mapOf(Pair("Coupe", "Coupe"))
         )
  }
  /**
   * Shows the comment view alone, with FAKE_VEHICLE_COMMENT as its input.
   */
  internal val lambda_10: @Composable () -> Unit = {
    VehicleComment(FAKE_VEHICLE_COMMENT)
  }
}
