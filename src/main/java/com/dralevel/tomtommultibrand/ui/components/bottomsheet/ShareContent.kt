/*
 * Shows a bottom-sheet body for sharing a link: a centred title, a read-only text field that
 * displays the link, and a button that shares it. A copy icon in the field's trailing slot puts
 * the link on the system clipboard as plain text. The share button sends the same link through an
 * ACTION_SEND chooser. Both click handlers are remembered per link and per clipboard or context,
 * so a new link gives fresh handlers.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.CustomEditText
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun ShareContent(
    shareLink: String,
    title: String,
    label: String,
    buttonText: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The clipboard service is looked up on every recomposition, and the cast assumes the context
    // returns a ClipboardManager.
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // With intrinsic max height and bottom arrangement, the column is sized to its tallest content
    // and packs the three children towards its bottom edge.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(vertical = dimensionResource(R.dimen.padding_large)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center,
        )
        // The field is disabled and ignores edits, so it only ever shows the shareLink parameter;
        // changing the link means passing a new value from the caller.
        CustomEditText(
            hint = "https://<host>.example/api/1/invites",
            value = shareLink,
            title = label,
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .imePadding(),
            onValueChange = {},
            enabled = false,
            trailingIcon = {
                // Copies the share link to the clipboard
                Icon(
                    painter = painterResource(R.drawable.ic_mivia_copy_text),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .size(24.dp)
                        .clickable(
                            onClick = remember(shareLink, clipboardManager) {
                                {
                                    // The "Share Link" label only describes the clip; the copied
                                    // text is exactly shareLink.
                                    val clip = ClipData.newPlainText("Share Link", shareLink)
                                    clipboardManager.setPrimaryClip(clip)
                                }
                            },
                        ),
                )
            },
        )
        CustomFilledButton(
            text = buttonText,
            icon = R.drawable.ic_mivia_share_outline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
            onClick = remember(shareLink, context) {
                {
                    // The remember key includes shareLink, so after the link changes the button
                    // sends the new value rather than one captured earlier.
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareLink)
                        type = "text/plain"
                    }
                    // Wrapping the intent in a chooser shows the app picker on each tap, titled
                    // "Share Route Link", instead of reusing a default handler.
                    val shareIntent = Intent.createChooser(intent, "Share Route Link")
                    context.startActivity(shareIntent)
                }
            },
        )
    }
}

/**
 * Renders the sheet inside the app theme with sample text so the layout can be checked in the IDE
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun ShareContentPreview() {
    TomTomMultiBrandTheme {
        ShareContent(
            title = "Share Default route",
            shareLink = "https://share.example/api/1/sth",
            label = "Default Link",
            buttonText = "Share",
        )
    }
}
