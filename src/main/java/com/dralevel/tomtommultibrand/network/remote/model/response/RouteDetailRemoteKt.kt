/*
 * Converts nullable route-detail network models into app DTOs, putting empty strings, zero, false
 * or empty lists in place of missing values. The detail mapper calls the image, author and
 * route-point mappers for its nested objects.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteDetailAuthor
import com.dralevel.tomtommultibrand.dto.RouteDetailImages

/**
 * Arguments are positional, so their order must match RouteDetail's constructor, and swapping two
 * String fields would still compile. A null images or route list becomes an empty list, while
 * author is mapped with no null fallback.
 */
fun RouteDetailRemote.toDto(): RouteDetail {
    return RouteDetail(
        this.adrenaline ?: "",
        this.description ?: "",
        this.distance ?: "",
        this.duration ?: "",
        this.endAddress ?: "",
        this.favouriteCount ?: 0,
        this.id ?: "",
        this.image ?: "",
        this.images?.map { it.toDto() } ?: listOf(),
        this.isFavourited ?: false,
        this.isSaved ?: false,
        this.poiTags ?: listOf(),
        this.title ?: "",
        this.type ?: "",
        this.shareLink ?: "",
        this.starRating ?: 0f,
        this.reviewCount ?: 0,
        this.review1StarCount ?: 0,
        this.review2StarCount ?: 0,
        this.review3StarCount ?: 0,
        this.review4StarCount ?: 0,
        this.review5StarCount ?: 0,
        this.route?.map { it.toDto() } ?: listOf(),
        this.style ?: "",
        this.warnings ?: listOf(),
        this.twisty ?: "",
        this.pace ?: "",
        this.theme ?: "",
        this.goodToKnow ?: listOf(),
        this.roadType ?: listOf(),
        this.fuelStops ?: "",
        this.author.toDto()
    )
}

/**
 * Copies the four author fields as they are, with no defaults applied.
 */
fun RouteDetailAuthorRemote.toDto(): RouteDetailAuthor {
    return RouteDetailAuthor(
        this.isFollowing,
        this.profilePicture,
        this.name,
        this.username
    )
}

/**
 * Only id gets an empty-string default, while placeholder, thumbnail and image pass through
 * unchanged.
 */
fun RouteDetailImagesRemote.toDto(): RouteDetailImages {
    return RouteDetailImages(
        this.id ?: "",
        this.placeholder,
        this.thumbnail,
        this.image
    )
}

/**
 * Starts from a CustomRoute built with no arguments and overwrites five fields, with uuid going
 * into tomTomId, so every other field keeps its default.
 */
fun RouteLocationRemote.toDto(): CustomRoute {
    return CustomRoute().copy(
        tomTomId = this.uuid,
        name = this.name,
        address = this.address,
        lat = this.lat,
        lng = this.lng
    )
}
