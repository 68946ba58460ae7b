/*
 * Draws a Material 3 top app bar on the theme's primary color, with a start-aligned title, a
 * navigation slot supplied by the caller and an optional round filter button. The caller owns
 * filterSelected and must change it for the button's icon to switch. Clicks only call
 * filterClicked.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun RouteTopBar(
    title: String,
    navigationIcon: @Composable () -> Unit,
    filterSelected: Boolean,
    modifier: Modifier = Modifier,
    filterClicked: () -> Unit,
    showFilterAction: Boolean = true
) {
    // The modifier parameter goes to the title Text, after fillMaxWidth, so it shapes the title
    // and not the bar.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displayMedium
            )
        },
        navigationIcon = navigationIcon,
        actions = {
            if (showFilterAction) {
                // If filterSelected is true, the remove-filter icon shows; if it is false, the
                // plain filter icon shows.
                val icon =
                    if (filterSelected) R.drawable.ic_mivia_remove_filter_bold else R.drawable.ic_mivia_filter_bold
                // A 42 dp circle around a 22 dp icon, padded by padding_medium on each side, in
                // the bar's own primary and onPrimaryContainer colors.
                CircleIcon(
                    icon = icon,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
                    circleColor = MaterialTheme.colorScheme.primary,
                    iconTint = MaterialTheme.colorScheme.onPrimaryContainer,
                    circleSize = 42.dp,
                    iconSize = 22.dp,
                    onClick = filterClicked
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer
        )
    )
}

@Preview
@Composable
private fun RouteTopBarPreview() {
    // The theme wrapper makes MaterialTheme resolve to the app's values, and showFilterAction
    // defaults to true, so the unselected filter icon appears.
    TomTomMultiBrandTheme {
        RouteTopBar(
            title = "Routes",
            navigationIcon = { BackIcon(onBackClicked = { }) },
            filterSelected = false,
            filterClicked = { }
        )
    }
}
