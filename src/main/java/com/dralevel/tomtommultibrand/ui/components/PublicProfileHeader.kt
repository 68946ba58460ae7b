/*
 * Draws the header for a PublicProfile: a cropped cover image across the top, a round avatar
 * overlapping its lower edge, and the name and username stacked beneath. It can also add a badge,
 * a rank circle and a ranking icon pinned to the cover's top corners. Every child is placed by
 * linking it to the cover or to the element above it, so the cover is the anchor for the whole
 * layout. Images load asynchronously through Coil painters.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun PublicProfileHeader(
    publicProfile: PublicProfile,
    isShowIcons: Boolean = true
) {
    // Only the top corners take the theme's large shape; the bottom corners are set to zero, so
    // they stay square.
    ConstraintLayout(
        Modifier.fillMaxWidth().clip(
            RoundedCornerShape(
                topStart = MaterialTheme.shapes.large.topStart,
                topEnd = MaterialTheme.shapes.large.topEnd,
                bottomEnd = CornerSize(0.dp),
                bottomStart = CornerSize(0.dp)
            )
        )
    ) {
        // Seven references are created up front; the last three are only attached when isShowIcons
        // is true.
        val (
            backgroundImage,
            profileImage,
            firstName,
            lastName,
            iconFounder,
            textRank,
            iconRanking
        ) = createRefs()
        // An empty coverPhotoUrl becomes null, so the painter falls back to the bundled background
        // drawable. A whitespace-only URL is not empty, so it is still passed to the loader.
        val cover = publicProfile.coverPhotoUrl.ifEmpty { null }
        Image(
            painter = rememberAsyncImagePainter(cover ?: R.drawable.ic_mivia_profile_image_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .constrainAs(backgroundImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // With fillToConstraints, the width spans the parent from start to end.
                    width = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Crop
        )
        // The photoUrl is passed as is, with no fallback drawable, unlike the cover. The clip at
        // 100 percent and the border at 100dp both give a circle on a 100dp square.
        Image(
            painter = rememberAsyncImagePainter(publicProfile.photoUrl),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(100))
                .constrainAs(profileImage) {
                    // The negative margin raises the avatar so its top sits 50dp above the cover's
                    // bottom edge. On the 200dp cover it starts at 150dp, so its 100dp height is
                    // centred on the cover's edge.
                    top.linkTo(backgroundImage.bottom, (-50).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.border(
                    2.dp,
                    Color.White,
                    RoundedCornerShape(100.dp)
                ),
            contentScale = ContentScale.Crop
        )
        // The firstName reference holds the full publicProfile.name, placed 8dp below the avatar
        // and centred horizontally.
        Text(
            text = publicProfile.name,
            modifier = Modifier.constrainAs(firstName) {
                top.linkTo(profileImage.bottom, 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            style = MaterialTheme.typography.displayMedium,
        )
        Text(
            text = publicProfile.username,
            modifier = Modifier
                .constrainAs(lastName) {
                    top.linkTo(firstName.bottom, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.headlineMedium
        )
        // When the flag is false, all three corner elements are left out of the layout.
        if(isShowIcons) {
            CircleIcon(
                icon = R.drawable.ic_mivia_icon_founder,
                iconTint = Color.Unspecified,
                circleColor = MaterialTheme.colorScheme.surface,
                modifier = Modifier.constrainAs(iconFounder) {
                    top.linkTo(backgroundImage.top, 16.dp)
                    start.linkTo(backgroundImage.start, 16.dp)
                }
            )
            CircleText(
                modifier = Modifier.constrainAs(textRank) {
                    top.linkTo(backgroundImage.top, 16.dp)
                    end.linkTo(backgroundImage.end, 16.dp)
                },
                backgroundColor = MaterialTheme.colorScheme.surface,
                text = publicProfile.userRanking.ifBlank { "0" },
            )
            CircleIcon(
                icon = R.drawable.ic_mivia_ranking_driver,
                iconTint = Color.Unspecified,
                circleColor = MaterialTheme.colorScheme.surface,
                onClick = { },
                modifier = Modifier.constrainAs(iconRanking) {
                    // The icon hangs directly below the rank circle, with its right edge lined up
                    // to the circle's right edge.
                    top.linkTo(textRank.bottom)
                    end.linkTo(textRank.end)
                }
            )
        }
    }
}

@Preview
@Composable
private fun ProfileHeaderEditImagesPreview() {
    TomTomMultiBrandTheme {

    }
}
