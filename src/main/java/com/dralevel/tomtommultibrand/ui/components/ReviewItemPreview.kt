/*
 * Stores a composable lambda that draws ReviewItem for one RouteReviewItem built from positional
 * arguments: two strings, a RouteReviewAuthorData given the same image URL twice, the integer 4, a
 * review text and an ISO-8601 UTC timestamp string.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.RouteReviewAuthorData
import com.dralevel.tomtommultibrand.dto.RouteReviewItem

/**
 * Because the arguments are positional, reordering same-typed RouteReviewItem constructor
 * parameters would shift these values without a compile error.
 */
internal val ReviewItemPreview: @Composable () -> Unit = {
    ReviewItem(
        review = RouteReviewItem(
            "abcdef-123456",
            "John Smith",
            RouteReviewAuthorData(
                "https://cdn.photos.example/image.jpeg",
                "https://cdn.photos.example/image.jpeg"
            ),
            4,
            "Awesome drive!",
            "2024-09-26T14:09:49Z"
        )
    )
}
