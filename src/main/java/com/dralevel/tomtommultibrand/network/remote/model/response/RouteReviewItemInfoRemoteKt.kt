/*
 * Maps the route review response models into their dto types. The conversion follows the JSON
 * nesting: the info mapper calls the item mapper for each review, and that calls the author mapper
 * for the picture.
 */
@file:JvmName("RouteReviewItemInfoRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.RouteReviewAuthorData
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.dto.RouteReviewItemInfo

/**
 * A null comment becomes an empty string; every other field is copied unchanged.
 */
fun RouteReviewItemRemote.toDto() = RouteReviewItem(
    id = this.id,
    authorName = this.authorName,
    authorProfilePicture = this.authorProfilePicture.toDto(),
    rating = this.rating,
    comment = this.comment.orEmpty(),
    createdAt = this.createdAt
)

fun RouteReviewAuthorDataRemote.toDto() = RouteReviewAuthorData(
    placeholder = this.placeholder,
    image = this.image
)

/**
 * A null reviews list becomes an empty list, so the dto never holds null here.
 */
fun RouteReviewItemInfoRemote.toDto() = RouteReviewItemInfo(
    reviews = this.reviews?.map { it.toDto() }.orEmpty()
)
