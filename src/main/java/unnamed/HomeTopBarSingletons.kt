package unnamed

import androidx.compose.runtime.Composable

/**
 * Sample arguments with an empty logo; both click handlers do nothing.
 */
internal val lambda1: @Composable () -> Unit = {
    HomeTopBar(
        logoLight = "",
        name = "Hello, Alex",
        date = "09 September 23 • Monday",
        onProfileClick = { },
        onShareClick = { }
    )
}
