/*
 * Shows the add-car drawable as a fixed-size icon with a click modifier, described as "Accept or
 * decline".
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R

/**
 * Size is applied before padding, so the padding sits inside the 45 dp box. Taking 8 dp from each
 * side leaves a 29 dp by 45 dp area for the image.
 */
val HomeUserAcceptDeclineIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_mivia_map_info_add_car),
        contentDescription = "Accept or decline",
        modifier = Modifier
            .size(45.dp)
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .clickable {}
    )
}
