/*
 * Draws a white 77 dp circle with an "mp/h" caption above the speed, which the project's format
 * extension renders with argument 0, both in the theme's primary color. The speed is fixed at
 * construction, so a new reading needs a new instance, and Content can be called only inside an
 * AnimatedVisibilityScope.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.extensions.format

class SpeedDisplayContent(private val speed: Double) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // clip comes before background, so the white fill is cut to the circle; in reverse order
        // the square corners would stay painted.
        Column(
            modifier = Modifier
                .size(77.dp)
                .clip(CircleShape)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("mp/h", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyLarge)
            Text(
                speed.format(0),
                modifier = Modifier
                    .padding(top = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
