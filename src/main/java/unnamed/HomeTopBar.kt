/*
 * Draws a home-screen top app bar whose title area stacks a large title above an optional date
 * line, and whose action area holds a profile button with ripples turned off. The date text comes
 * from getTopBarDate, which HomeTopBar calls as its subtitle default, so each composition that
 * omits subtitle formats the current moment again.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bar colours come from the theme's primary and onPrimaryContainer roles. profileClick is passed
 * to ProfileButton together with profileImage, and both Text rows share an 8 dp start inset so
 * that the title and the date line up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(profileImage: String, title: String, modifier: Modifier = Modifier, subtitle: String = getTopBarDate(), profileClick: () -> Unit, notificationClick: () -> Unit) {
    //TOP BAR
    TopAppBar(
        title = {
            Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Class Widget
                Text(
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp)
                        .background(Color.Transparent),
                    text = title,
                    style = MaterialTheme.typography.displayMedium
                )
                // Date Widget
                if(subtitle.isNotEmpty()) {
                    // An empty subtitle drops this row entirely, leaving the title alone in the
                    // bar.
                    Text(
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp)
                            .background(Color.Transparent),
                        text = subtitle,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        },
        actions = {
            // Ripple effects are disabled for the action buttons
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                // Profile Button
                ProfileButton(profileClick, profileImage)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    )
}

// Function to get dates to use in TopAppBar
fun getTopBarDate() : String {
    // The pattern yields a two-digit day, the full month name, a two-digit year, a spaced middle
    // dot, then the full weekday name. Month and weekday names follow the device's default locale.
    val dateFormatted = SimpleDateFormat("dd MMMM yy  \u00b7   EEEE", Locale.getDefault())
    // Date() captures the current instant at call time.
    val date = Date()
    // Formatting uses the default time zone, so the day shown follows the device's zone setting.
    return dateFormatted.format(date)
}

@Preview()
@Composable
private fun HomeTopBarPreview() {
    TomTomMultiBrandTheme {
    }
}
