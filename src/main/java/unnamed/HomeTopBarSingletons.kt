/*
 * Preview-style lambda that shows HomeTopBar with fixed sample text and click handlers that do
 * nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    HomeTopBar(
        profileImage = "",
        title = "Hello, Alex",
        subtitle = "09 September 23 • Monday",
        profileClick = { },
        notificationClick = { }
    )
}
