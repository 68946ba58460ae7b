/*
 * Stores every argument of one editVehicleContent call so that call can be replayed later as a
 * (Composer, Int) function. Each property is fixed at construction. Only the composer and flags
 * change between invocations.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dralevel.tomtommultibrand.dto.RouteDetailImages
import com.dralevel.tomtommultibrand.dto.Vehicle

// Re-runs the edit vehicle content with the captured arguments on recomposition.
class EditVehicleContentLambda(
    private val vehicle: Vehicle,
    private val routeDetailImages: RouteDetailImages,
    private val imageUris: List<Uri>,
    private val stringsByVehicle: Map<Vehicle, List<String>>,
    private val urisByKey: Map<String, Uri?>,
    private val modifier: Modifier,
    private val stringCallback: (String) -> Unit,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val valueCallback: (Any) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are forwarded as the final argument after changed, changed1 and defaults,
     * and do not replace those stored values.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The argument order must match editVehicleContent's parameters exactly. Several of them
        // share a type, such as () -> Unit and Int, so a swap would still compile.
        editVehicleContent(
            vehicle,
            routeDetailImages,
            imageUris,
            stringsByVehicle,
            urisByKey,
            modifier,
            stringCallback,
            firstAction,
            secondAction,
            thirdAction,
            valueCallback,
            changed,
            changed1,
            defaults,
            composer,
            flags
        )
    }

}
