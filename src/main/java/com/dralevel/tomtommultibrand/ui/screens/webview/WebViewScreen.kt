/*
 * Shows a web page under a top bar with a back button, and closes itself when the websocket
 * reports a completed membership purchase. WebViewScreen collects the view model's websocket
 * responses as state and reacts to each new value, while WebviewContent hosts an Android WebView
 * that loads the given url.
 */
package com.dralevel.tomtommultibrand.ui.screens.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.websocket.WebsocketData

@Composable
fun WebViewScreen(
    navController: NavController,
    url: String,
    title: String,
    model: WebViewViewModel = hiltViewModel()
) {

    // Collection follows the screen's lifecycle, so new values only arrive while the screen is at
    // least started.
    val response = model.websocketManager.socketResponse.collectAsStateWithLifecycle()
    
    // Keyed on the latest response, so this runs on first composition and again each time the
    // collected value changes.
    LaunchedEffect(response.value) {
        when(response.value) {
            is WebsocketData.MembershipPurchaseComplete -> {
                // Pops this screen, the same action as the back icon.
                navController.navigateUp()
            }
            
            else -> {

            }
        }
    }


    LaunchedEffect(response.value) {
    }



    // The Scaffold's padding is passed into the content so the web view sits below the top bar.
    Scaffold(
        topBar = {
            BasicTopBar(
                title = title,
                navigationIcon = {
                    BackIcon(onBackClicked = { navController.navigateUp() })
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary
    ) { padding ->
        WebviewContent(url, Modifier.padding(padding))
    }

}

@Composable
fun WebviewContent(url: String, modifier: Modifier = Modifier) {
    // Only the top corners take the theme's large shape, so the surface shows rounded top corners
    // against the primary-coloured Scaffold behind it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp),
                )
            )
    ) {
        // loadUrl sits in update rather than factory, so a new url reloads the existing WebView
        // instead of creating another.
        AndroidView(factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // A plain WebViewClient keeps link navigation inside this WebView.
                this.webViewClient = WebViewClient()
                // With a wide viewport, the page is laid out at its own width and zoomed out to
                // fit the screen.
                this.settings.loadWithOverviewMode = true
                this.settings.useWideViewPort = true
                this.settings.setSupportZoom(true)
            }
        }, update = { it.loadUrl(url) })
    }
}
