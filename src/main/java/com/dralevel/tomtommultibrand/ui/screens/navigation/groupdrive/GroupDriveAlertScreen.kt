/*
 * Shows the drive alert types from the view model as a tappable two-column grid and routes the
 * user's choice. GroupDriveAlertScreen collects backendState and passes its driveAlertList to
 * GroupDriveAlertContent, which builds one DriveAlertItem per entry. A tap travels back up through
 * the onAlertClicked lambdas to the screen. There ALERT_FRIENDS goes to the viewFriendsClicked
 * callback and every other type goes to the model, and both paths then call dismiss.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun GroupDriveAlertScreen(
    model: GroupDriveAlertViewModel = hiltViewModel(),
    viewFriendsClicked: () -> Unit = {},
    dismiss: () -> Unit = {}

) {
    // Collection runs only while the lifecycle is at least STARTED, and each new backendState
    // recomposes the screen with the latest alert list.
    val backendState by model.backendState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.drive_alert_top_bar_title),
                navigationIcon = { BackIcon(onBackClicked = dismiss) }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        val driveAlertList =  backendState.driveAlertList
        GroupDriveAlertContent(
            driveAlertList = driveAlertList,
            modifier = Modifier.padding(paddingValues),
            onAlertClicked = { alertType ->
                if (alertType == DriveAlertType.ALERT_FRIENDS) {
                    viewFriendsClicked.invoke()
                    dismiss.invoke()
                } else {
                    // Every other alert type is handed to the model first, and dismiss is called
                    // only after that, so the model receives the choice before the screen is
                    // closed.
                    model.onAlertClicked(alertType)
                    dismiss.invoke()
                }
            }
        )
    }
}

@Composable
fun GroupDriveAlertContent(
    driveAlertList: List<DriveAlertType>,
    modifier: Modifier = Modifier,
    onAlertClicked: (DriveAlertType) -> Unit = { },
) {
    // The surface takes its top corners from the theme's large shape and keeps square bottom
    // corners, so the sheet meets the bottom edge flush below the primary-coloured scaffold.
    Column(
        modifier = modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.shapes.large.topStart,
                        topEnd = MaterialTheme.shapes.large.topEnd,
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )
                )
                .padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) lets the grid fill the height left in the Column. With two fixed columns,
        // five alerts take three rows, and the last row holds a single cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().weight(1f)
        ) {
            // Cells are addressed by index with no keys, so they are identified by position. The
            // null contentType puts every cell in one reuse pool, and an empty list simply draws
            // an empty grid.
            items (
                count = driveAlertList.size,
                contentType = { null }
            ) {
                DriveAlertItem(
                    item = driveAlertList[it],
                    onAlertClicked = onAlertClicked
                )
            }
        }
    }
}

@Composable
fun DriveAlertItem(
    item: DriveAlertType,
    modifier: Modifier = Modifier,
    onAlertClicked: (DriveAlertType) -> Unit = {},
) {
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val icon = item.icon
        // Only ALERT_FRIENDS uses the error colour pair, which marks it apart from the others.
        // Every other type uses the tertiary pair.
        val iconColor =
            when (item) {
                DriveAlertType.ALERT_FRIENDS ->
                    MaterialTheme.colorScheme.onError

                else ->
                    MaterialTheme.colorScheme.onTertiary
            }

        val iconBackgroundColor =
            when (item) {
                DriveAlertType.ALERT_FRIENDS -> MaterialTheme.colorScheme.error
                else -> MaterialTheme.colorScheme.tertiary
            }

        // The click reports this cell's own type, and the parent uses that type to choose between
        // the friends route and the model.
        CircleIcon(
            icon = icon,
            onClick = {
                onAlertClicked.invoke(item)
            },
            iconTint = iconColor,
            circleColor = iconBackgroundColor,
            circleSize = 100.dp,
            iconSize = 55.dp
        )

        // item.value holds a string resource id, which is resolved here for the label under the
        // icon.
        Text(
            text = stringResource(item.value),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_medium)),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun GroupDriveAlertPreview() {
    TomTomMultiBrandTheme {

    }
}
