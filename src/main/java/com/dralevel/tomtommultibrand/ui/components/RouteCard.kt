/*
 * Draws one route as a tappable card: a 16:9 cover image on top, then a text section with type,
 * rating, title, distance, duration, like count and, when known, the distance from the user. Every
 * value shown comes from the RouteInfo passed in, and the composable keeps no state of its own.
 * Taps go back to the caller through two callbacks that both receive the same RouteInfo. A tap
 * anywhere on the card calls routeClicked, and the round save button calls favRouteClicked. The
 * button's look depends on isSaved, so the caller updates it by passing a new RouteInfo.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Stateless card for one route. The caller's modifier is applied first and clickable is chained
 * after it, so the tap area covers whatever size and padding the caller sets. The two callbacks
 * are separate so that a list can open the route or toggle its saved state with the same item.
 */
@Composable
fun RouteCard(
    routeInfo: RouteInfo,
    modifier: Modifier = Modifier,
    routeClicked: (RouteInfo) -> Unit,
    favRouteClicked: (RouteInfo) -> Unit,
) {
    // The outer Box only carries the caller's modifier and the card-wide click handler that passes
    // routeInfo to routeClicked.
    Box(
        modifier = modifier
            .clickable { routeClicked(routeInfo) }
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The aspect ratio fixes the image height from the width, so a 320dp-wide card gets a
            // 180dp-tall image. With FillWidth, an image of a different shape is scaled to that
            // width. The clip crops any overflow to the rounded-top shape.
            AsyncImage(
                model = routeInfo.image.orDefault(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(shape = RoundedCornerShape(
                        topStart = MaterialTheme.shapes.large.topStart,
                        topEnd = MaterialTheme.shapes.large.topEnd,
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )),
                contentScale = ContentScale.FillWidth
            )
            // This Box lets the save button overlap the text column. The button is aligned top-end
            // inside it, and the text column sits in the same space.
            Box() {
                // The 50dp circle is moved up by half its size (-25dp), so its centre sits on the
                // lower edge of the image. The Box is drawn after the image in the parent Column,
                // so the circle shows over the picture. zIndex(1f) draws it above the text column
                // in this Box. A saved route gets the filled icon on the secondary colour. An
                // unsaved one gets the outlined icon on onPrimary.
                CircleIcon(
                    icon = if (routeInfo.isSaved) R.drawable.ic_mivia_save_route
                    else R.drawable.ic_mivia_save_route_outlined,
                    circleColor = if (routeInfo.isSaved) MaterialTheme.colorScheme.secondary
                    else MaterialTheme.colorScheme.onPrimary,
                    iconTint = MaterialTheme.colorScheme.primary,
                    circleSize = 50.dp,
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(R.dimen.padding_large),
                        )
                        .zIndex(1f)
                        .align(Alignment.TopEnd)
                        .offset(y = (-25).dp),
                ) {
                    // The trailing lambda handed to CircleIcon forwards the same routeInfo to
                    // favRouteClicked.
                    favRouteClicked(routeInfo)
                }
                // All text content shares the large padding on every side. That gives the save
                // button's end padding its horizontal match, so the button lines up with the text
                // edge.
                Column(
                    modifier = Modifier.padding(dimensionResource(R.dimen.padding_large)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header line: the route type, a star icon, the numeric rating and the review
                    // count, all centred vertically.
                    Row(
                        modifier = Modifier.padding(
                            vertical = dimensionResource(R.dimen.padding_extra_small),
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier,
                            text = routeInfo.type,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                        // Tint is Unspecified, so the star drawable keeps its own colours instead
                        // of taking the theme colour.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mivia_star_full),
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(R.dimen.padding_medium),
                                )
                                .size(20.dp),
                            contentDescription = "Start rating",
                            tint = Color.Unspecified,
                        )
                        // starRating is shown through toString, so it appears exactly as its type
                        // prints, with no rounding or formatting.
                        Text(
                            text = routeInfo.starRating.toString(),
                            modifier = Modifier,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // The review count is wrapped in parentheses, so 12 reviews shows as
                        // "(12)".
                        Text(
                            text = "(${routeInfo.reviewCount})",
                            modifier = Modifier,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    Text(
                        text = routeInfo.title,
                        modifier = Modifier.padding(
                            vertical = dimensionResource(R.dimen.padding_extra_small),
                        ),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // Statistics line. The weights 0.3, 0.3, 0.1 and 0.3 add up to 1, so the row
                    // takes the full width it is given. At 300dp, that is 90dp each for distance,
                    // duration and likes, with a 30dp gap before likes.
                    Row(
                        modifier = Modifier.padding(
                            vertical = dimensionResource(R.dimen.padding_extra_small),
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Distance cell: an icon and the distance text. routeInfo.distance is
                        // shown as given, without formatting.
                        Row(
                            modifier = Modifier.weight(0.3f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_mivia_routes_my_routes),
                                modifier = Modifier.size(20.dp),
                                contentDescription = "Distance",
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                text = routeInfo.distance,
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.padding_small),
                                    ),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // Duration cell, laid out the same way as the distance cell so the two
                        // line up.
                        Row(
                            modifier = Modifier.weight(0.3f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_mivia_map_info_time),
                                modifier = Modifier.size(20.dp),
                                contentDescription = "Time",
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                text = routeInfo.duration,
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.padding_small),
                                    ),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // The weighted Spacer pushes the likes cell toward the end. The likes
                        // cell's Arrangement.End then keeps its content against the right edge.
                        Spacer(modifier = Modifier.weight(0.1f))
                        Row(
                            modifier = Modifier.weight(0.3f),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_mivia_heart_like),
                                modifier = Modifier.size(20.dp),
                                contentDescription = "Likes",
                                tint = MaterialTheme.colorScheme.primary
                            )
                            // The count is followed by a fixed word, so 5 shows as "5 Likes" and 1
                            // shows as "1 Likes".
                            Text(
                                text = "${routeInfo.favouriteCount} Likes",
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.padding_small),
                                    ),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                    // A Spacer sized only by padding ends up 4dp on each side, which adds an 8dp
                    // gap below the statistics row.
                    Spacer(modifier = Modifier.padding(4.dp))
                    // The line is left out when the distance from the user is null, empty or
                    // whitespace only, so no half-filled sentence appears.
                    if(!routeInfo.distanceFromUser.isNullOrBlank()) {
                        // The value goes into the format string resource as its argument. orEmpty
                        // turns the nullable value into a String for that argument; after the
                        // check above, it is never blank here.
                        Text(
                            text = stringResource(
                                id = R.string.route_tab_distance_from_user,
                                routeInfo.distanceFromUser.orEmpty()
                            ),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun RouteCardPreview() = TomTomMultiBrandTheme {

}
