/*
 * Draws a profile header: a full-width cover picture with rounded top corners, a circular user
 * photo centred on the cover's lower edge, a surface-coloured strip below the cover, and two
 * camera buttons when asked for. A single ConstraintLayout ties every piece to the cover image, so
 * resizing or moving the cover carries the rest with it. Coil painters load both pictures from the
 * URLs in UserInfo. The composable keeps no state and reports edits only through the two update
 * lambdas.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.ui.components.CircleIcon
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

@Composable
fun ProfileHeader(
    userInfo: UserInfo,
    modifier: Modifier = Modifier,
    showEditImages: Boolean = false,
    updateCoverImage: () -> Unit = {},
    updateUserImage: () -> Unit = {},
) {

    ConstraintLayout(modifier = modifier) {
        val (coverImage, coverEditButton, profileImage, profileEditButton, coverBottomRef, spacerRef) = createRefs()

        // When coverPhotoUrl is null, Coil is handed the bundled drawable resource id instead, so
        // the cover falls back to a default picture.
        val coverImagePainter = rememberAsyncImagePainter(
            userInfo.coverPhotoUrl ?: R.drawable.ic_mivia_profile_image_background
        )

        // The primary colour fills the 160dp area behind the picture while it loads or where it is
        // transparent.
        Image(
            painter = coverImagePainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .clip(
                    RoundedCornerShape(
                        topStart = MaterialTheme.shapes.large.topStart,
                        topEnd = MaterialTheme.shapes.large.topEnd,
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )
                )
                .constrainAs(coverImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(coverBottomRef.top)
                }.height(160.dp),
            contentScale = ContentScale.FillWidth
        )

        // The z index of 0.5 puts the photo above the strip (0.4) and below the buttons (0.6). The
        // same -15dp offset is shared by all three, so their relative positions stay fixed.
        Box(
            modifier = Modifier
                .zIndex(0.5F)
                .offset(y = (-15).dp)
                .clip(RoundedCornerShape(100))
                .constrainAs(profileImage) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // A -50dp margin pulls the 100dp circle up by half its height, so it is
                    // centred on the cover's bottom edge before the offset lifts it 15dp more.
                    top.linkTo(coverImage.bottom, margin = (-50).dp)
                }
                .size(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 20px stroke is centred on the box's edge, so roughly half of it falls outside
            // the Box's circular clip. The rest shows as a white ring around the smaller photo.
            Canvas(
                modifier = Modifier.size(100.dp),
                onDraw = {
                    val strokeWidth = 20f
                    drawArc(
                        color = Color.White,
                        startAngle = 0f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = Offset(0f, 0f),
                        style = Stroke(width = strokeWidth),
                        size = Size(size.width, size.height)
                    )
                }
            )

            // The photo URL is passed as is, and unlike the cover there is no fallback drawable.
            val userPainter = rememberAsyncImagePainter(userInfo.photoUrl)

            // A 95dp photo in the 100dp box leaves 2.5dp on each side for the white ring, plus a
            // 2dp black outline. Crop fills the circle without distortion.
            Image(
                painter = userPainter,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .size(95.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(100.dp)),
                contentScale = ContentScale.Crop
            )
        }

        // Both buttons read the same flag, so the caller gets both edit controls or neither.
        if (showEditImages) {
            CircleIcon(
                icon = R.drawable.ic_mivia_camera,
                modifier = Modifier
                    .offset(y = (-15).dp)
                    .zIndex(0.6f)
                    .constrainAs(coverEditButton) {
                        // The negative margin sets the button's bottom 17dp below the cover's
                        // edge. After the -15dp offset it ends 2dp past that edge, near the
                        // cover's end corner.
                        bottom.linkTo(coverImage.bottom, margin = (-17).dp)
                        end.linkTo(coverImage.end, margin = 35.dp)
                    },
                circleSize = 35.dp,
                iconSize = 20.dp,
                onClick = updateCoverImage
            )
        }

        if (showEditImages) {
            CircleIcon(
                icon = R.drawable.ic_mivia_camera,
                modifier = Modifier
                    .offset(y = (-15).dp)
                    .zIndex(0.6f)
                    .constrainAs(profileEditButton) {
                        // Anchored to the photo's bottom-end corner, and given the same offset, so
                        // the button stays on the photo's lower right.
                        bottom.linkTo(profileImage.bottom)
                        end.linkTo(profileImage.end)
                    },
                circleSize = 35.dp,
                iconSize = 20.dp,
                onClick = updateUserImage
            )
        }

        // Its -15dp offset lets the rounded top corners overlap the cover's lower edge, and its
        // low z index keeps the photo and buttons drawn over it.
        Spacer(
            modifier = Modifier
                .zIndex(0.4F)
                .offset(y = (-15).dp)
                .constrainAs(spacerRef) {
                    // The strip is linked from the cover's bottom to the layout's bottom, so the
                    // layout grows 50dp below the cover to hold it.
                    top.linkTo(coverImage.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    MaterialTheme.colorScheme.surface, RoundedCornerShape(
                        topStart = MaterialTheme.shapes.large.topStart,
                        topEnd = MaterialTheme.shapes.large.topEnd,
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )
                )
                .fillMaxWidth()
                .height(50.dp)
        )
    }
}

@Preview
@Composable
private fun ProfileHeaderPreview() {
    TomTomMultiBrandTheme {

    }
}

@Preview
@Composable
private fun ProfileHeaderEditImagesPreview() {
    TomTomMultiBrandTheme {

    }
}
