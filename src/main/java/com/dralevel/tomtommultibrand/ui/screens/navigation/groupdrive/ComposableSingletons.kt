/*
 * Keeps one composable lambda that renders GroupDriveAlertContent with every DriveAlertType entry,
 * so all alert kinds appear in declaration order.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.sealed.DriveAlertType

internal object ComposableSingletons {
    internal object GroupDriveAlertScreenKt {
        internal val `lambda-1`: @Composable (() -> Unit) = @Composable {
            GroupDriveAlertContent(
                driveAlertList = DriveAlertType.entries
            )
        }
    }
}
