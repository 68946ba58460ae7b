/*
 * A composable edit button placed in a row: a 50 dp, clipped, clickable icon that navigates to the
 * EditProfile destination when tapped. The row scope it receives is not used.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate

class ProfileScreenEditIcon(val navController: NavController): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val painter = painterResource(R.drawable.ic_mivia_edit)
        // Remembered per controller, so clickable gets the same lambda across recompositions and a
        // new one only if navController changes.
        val navigate: () -> Unit = remember(navController) {
            {
                navController.navigate(Destinations.EditProfile)
            }
        }
        // Order matters here. size fixes the whole icon at 50 dp, and padding then shrinks the
        // area inside it. clip rounds that inner area with a 100 px corner radius, and clickable
        // covers only the clipped inner area.
        val modifier = Modifier
            .size(50.dp)
            .padding(dimensionResource(R.dimen.padding_medium))
            .clip(RoundedCornerShape(100f))
            .clickable(onClick = navigate)
        Icon(
            painter = painter, contentDescription = null, modifier = modifier
        )
    }
}
