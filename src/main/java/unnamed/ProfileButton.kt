/*
 * Shows the image at profileImage through Coil's AsyncImage, cropped to fill a 44 dp circle, and
 * calls onClick when tapped.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.extensions.orDefault

/**
 * The user's round profile picture in the top bar; a blank image shows the default placeholder.
 */
@Composable
fun ProfileButton(onClick: () -> Unit, profileImage: String) {
    // Padding comes first, so the 8 dp end gap lies outside the clip and the click area;
    // RoundedCornerShape(100) is in percent, which makes a circle.
    AsyncImage(
        model = profileImage.orDefault(),
        contentDescription = "Profile",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .padding(end = 8.dp)
            .size(44.dp)
            .clip(RoundedCornerShape(100))
            .clickable { onClick() }
    )
}
