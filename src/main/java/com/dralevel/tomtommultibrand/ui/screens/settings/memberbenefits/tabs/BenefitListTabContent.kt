/*
 * Shows a paged list of member benefits as cards that expand on tap, a horizontal row of category
 * chips, and an SVG-to-bitmap icon helper. BenefitListTabContent reads items from LazyPagingItems
 * and adds one status row, chosen from the refresh and append load states. Each BenefitListCard
 * keeps its own expanded flag and, while open, shows a slot that receives the category and benefit
 * callbacks. BenefitListChips finds the selected index from the slug and scrolls the row to it
 * whenever that index changes. SvgImageView parses the SVG string, rasterises it, and uses a
 * bundled drawable when no SVG is produced.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.tabs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.caverock.androidsvg.SVG
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.drives.LoadingItem
import com.dralevel.tomtommultibrand.ui.screens.drives.LoadingNextPageItem
import com.dralevel.tomtommultibrand.dto.MemberBenefitCategory
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.extensions.orDefault
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.dralevel.tomtommultibrand.utils.loadSvgFromString

/**
 * The callbacks are passed down unchanged to every card, and the list holds no state of its own
 * beyond what the paging items carry.
 */
@Composable
fun BenefitListTabContent(benefits: LazyPagingItems<MemberBenefitItem>,
                          modifier: Modifier = Modifier,
                          onCategorySelected: (String) -> Unit = {},
                          onBenefitClick: (MemberBenefitItem) -> Unit = {}) {
	Column(modifier = modifier,
	       horizontalAlignment = Alignment.CenterHorizontally) {
		LazyColumn(Modifier.fillMaxSize()) {
			// Reading benefits[index] tells paging which positions are on screen; a null entry (a
			// placeholder) renders nothing rather than an empty card.
			items(benefits.itemCount) { index ->
				benefits[index]?.let { benefit ->
					BenefitListCard(benefit = benefit,
					                onCategorySelected = onCategorySelected,
					                onBenefitClick = onBenefitClick)
				}
			}

			val loadState = benefits.loadState
			val refresh = loadState.refresh
			val append = loadState.append
			// The branches are checked in order, so the refresh state takes priority over append.
			// For example, refresh Loading together with append Error shows only the full loading
			// row. At most one status row follows the items.
			when {
				refresh is LoadState.Loading -> item { LoadingItem() }
				refresh is LoadState.Error   -> item { BenefitListFullErrorItem(refresh, benefits)(this) }
				append is LoadState.Loading  -> item { LoadingNextPageItem() }
				append is LoadState.Error    -> item { BenefitListErrorItem(append, benefits)(this) }
			}
		}
	}
}

@Preview
@Composable
private fun BenefitListChipsPreview() {
	TomTomMultiBrandTheme(false, false) {
		// All four categories share the slug "casual", so the selected index below resolves to 0.
		val categories = listOf(
				MemberBenefitCategory("casual", 1, "casual", ""),
				MemberBenefitCategory("casual", 2, "casual", ""),
				MemberBenefitCategory("casual", 3, "casual", ""),
				MemberBenefitCategory("casual", 4, "casual", "")
		)
		BenefitListChips("casual", categories)
	}
}

@Composable
internal fun BenefitListChips(selectedSlug: String,
                              categories: List<MemberBenefitCategory> = emptyList(),
                              modifier: Modifier = Modifier,
                              onCategorySelected: (String) -> Unit = {}) {
	val listState = rememberLazyListState()
	// indexOfFirst returns -1 when no category has the slug, for example "sale" against the
	// "casual" chips, and the effect below then skips scrolling. If slugs repeat, the first match
	// wins.
	val selectedIndex = categories.indexOfFirst { it.slug == selectedSlug }
	// The effect is keyed on the index, so the scroll runs again only when the selection lands on
	// a different position, not on every recomposition.
	LaunchedEffect(selectedIndex) {
		// No chip matches the selected slug
		if (selectedIndex >= 0) {
			listState.animateScrollToItem(selectedIndex)
		}
	}
	LazyRow(modifier, listState) {
		// The item value is ignored; the chip receives the whole category list plus its index.
		itemsIndexed(categories) { index, _ ->
			BenefitListChipItem(categories,
			                selectedSlug,
			                categories, onCategorySelected)(this, index)
		}
	}
}

@Composable
fun SvgImageView(tint: Color, svgData: String) {
	
	// Keyed on svgData, so each distinct string is parsed once instead of on every recomposition.
	val svg = remember(svgData) {
		loadSvgFromString(svgData)
	}
	
	// Convert SVG to Bitmap
	val bitmap = remember(svg) {
		svg?.let {
			val picture = it.renderToPicture()
			// The bitmap takes the picture's own width and height. The 24 dp Image below then
			// scales it to fit using Crop.
			val imageBitmap = Bitmap.createBitmap(
					picture.width, picture.height, Bitmap.Config.ARGB_8888
			)
			val canvas = Canvas(imageBitmap)
			canvas.drawPicture(picture)
			imageBitmap.asImageBitmap()
		}
	}
	
	// Convert Bitmap to Painter (or use BitmapPainter)
	val painter: Painter = bitmap?.let {
		// If parsing gives no SVG, the painter falls back to a bundled raster drawable, and the
		// same tint filter still applies to it.
		BitmapPainter(it) // Wrap the ImageBitmap as a Painter
	} ?: BitmapPainter(ImageBitmap.imageResource(id = R.drawable.ic_mivia_logo_basic))
	
	// ColorFilter.tint recolours every non-transparent pixel with the tint, so only the icon's
	// shape remains. The padding sits inside the 24 dp size, which leaves a 16 dp drawing area.
	Image(
			painter = painter, // Use the converted Painter
			contentDescription = "SVG Image",
			contentScale = ContentScale.Crop,
			modifier = Modifier
					.size(24.dp)
					.padding(4.dp),
			colorFilter = ColorFilter.tint(tint)
	)
}

@Preview
@Composable
private fun BenefitListCardPreview() {
	TomTomMultiBrandTheme(false, false) {
		// Only the first category's label is used, as the benefit's name in the collapsed card.
		val categories = listOf(
				MemberBenefitCategory(
						label = "casual",
						order = 1,
						slug = "casual",
						iconSvg = ""
				),
				MemberBenefitCategory(
						label = "casual",
						order = 2,
						slug = "casual",
						iconSvg = ""
				)
		)
		BenefitListCard(MemberBenefitItem(
				id = "1", name = categories.first().label, image = "", description = "", isActivated = false, isPremium = false, redeemLink = ""
		))
	}
}

@Composable
fun BenefitListCard(
		benefit: MemberBenefitItem,
		modifier: Modifier = Modifier,
		onCategorySelected: (String) -> Unit = {},
		onBenefitClick: (MemberBenefitItem) -> Unit = {},
) {
	// rememberSaveable keeps the expanded flag across configuration changes instead of resetting
	// it to collapsed.
	var isExpanded by rememberSaveable { mutableStateOf(false) }
	
	// The image corner radius animates linearly over 500 ms, from 16 dp when collapsed to 0 dp
	// when expanded. This matches the 500 ms expand and shrink of the slot below.
	val borderRadius by animateDpAsState(
			targetValue = if (isExpanded) {
				0.dp
			} else {
				16.dp
			},
			label = "",
			animationSpec = tween(500, easing = LinearEasing)
	)
	
	// The null indication means tapping toggles the card without a ripple, and the whole column,
	// image included, is the tap target.
	Column(
			horizontalAlignment = Alignment.Start,
			modifier = modifier
					.fillMaxWidth()
					.clip(MaterialTheme.shapes.large)
					.background(MaterialTheme.colorScheme.background)
					.clickable(
							remember { MutableInteractionSource() },
							null,
							onClick = { isExpanded = !isExpanded }
					)
	) {
		// FillWidth scales the image to the card's width and keeps its aspect ratio, so the card's
		// collapsed height follows the image.
		AsyncImage(model = benefit.image.orDefault(),
		           contentDescription = null,
		           contentScale = ContentScale.FillWidth,
		           modifier = Modifier
				           .fillMaxWidth()
				           .clip(RoundedCornerShape(borderRadius)))
		
		AnimatedVisibility(visible = isExpanded,
		                   enter = expandVertically(tween(
				                   easing = FastOutSlowInEasing,
				                   durationMillis = 500
		                   )),
		                   exit = shrinkVertically(tween(
				                   easing = FastOutSlowInEasing,
				                   durationMillis = 500
		                   ))) {
			// onCategorySelected reaches the slot as onViewBenefit, and onBenefitClick reaches it
			// as onActivateRedeem.
			BenefitListCardSlot(benefit = benefit,
			                       onViewBenefit = onCategorySelected,
			                       onActivateRedeem = onBenefitClick)(this)
		}
	}
}
