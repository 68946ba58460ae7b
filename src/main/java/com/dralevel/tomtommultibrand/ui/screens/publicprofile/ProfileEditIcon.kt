/*
 * Fills a row slot with an edit icon that opens the EditProfile destination through the typed
 * navigate extension on the captured NavController. When isCurrentUser is false, the slot composes
 * nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate

internal class ProfileEditIcon(
    private val isCurrentUser: Boolean,
    private val navController: NavController) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Only the owner of the profile can edit it
        if (isCurrentUser) {
            // Modifier order matters here. size fixes a 50 dp outer box, padding then shrinks the
            // area inside it, and clip and clickable apply only to that padded inner area. As a
            // result, the rounded clip and the touch target are smaller than 50 dp.
            // contentDescription is null, so screen readers announce no label.
            Icon(
                modifier = Modifier
                    .size(50.dp)
                    .padding(dimensionResource(id = R.dimen.padding_medium))
                    .clip(RoundedCornerShape(100f))
                    .clickable(
                        onClick = { navController.navigate(Destinations.EditProfile) }
                    ),
                painter = painterResource(id = R.drawable.ic_mivia_edit),
                contentDescription = null,
            )
        }
    }
}
