/*
 * Defines the drive summary response model and maps it, with its nested route, locations and
 * pending-review entries, into drive DTOs. CompleteDriveSummaryRemote.toDto is the entry point: it
 * descends through DriveSummaryRemote.toDto into the route and location mappers. Along the way
 * null strings become empty strings, null coordinates become 0.0, null locations become default
 * LocationDriveSummary objects and null lists become empty lists. Null elements inside the route
 * and routePoints lists are dropped.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.drive.CompleteDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.DrivePendingReview
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.dto.drive.LocationDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.RouteDriveSummary
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, route is declared non-null, so its mapper is called without a fallback.
 */
data class DriveSummaryRemote(
	@SerializedName("id") val id: String?,
	@SerializedName("userId") val userId: String?,
	@SerializedName("routeId") val routeId: String?,
	@SerializedName("status") val status: String?,
	@SerializedName("averageSpeed") val averageSpeed: String?,
	@SerializedName("distance") val distance: String?,
	@SerializedName("time") val time: String?,
	@SerializedName("image") val image: String?,
	@SerializedName("route") val route: RouteDriveSummaryRemote,
	@SerializedName("date") val date: String?,
	@SerializedName("galleryImages") val galleryImages: List<RouteDetailImagesRemote>?
)


fun DrivePendingReviewRemote.toDto() =
    DrivePendingReview(id ?: "", name ?: "")

/**
 * The drive is mapped directly, and a missing pending-review list becomes empty.
 */
fun CompleteDriveSummaryRemote.toDto() =
    CompleteDriveSummary(drive.toDto(), drivesPendingReview?.map { it.toDto() } ?: emptyList())

fun DriveSummaryRemote.toDto() =
    DriveSummary(
        id = this.id ?: "",
        userId = this.userId ?: "",
        routeId = this.routeId ?: "",
        status = this.status ?: "",
        averageSpeed = this.averageSpeed ?: "",
        distance = this.distance ?: "",
        time = this.time ?: "",
        image = this.image ?: "",
        route = this.route.toDto(),
        date = this.date ?: "",
        galleryImages = this.galleryImages?.map { it.toDto() } ?: emptyList()
    )


// Mappers
fun RouteDriveSummaryRemote.toDto() = RouteDriveSummary(
    this.title ?: "",
    this.startPoint?.toDto() ?: LocationDriveSummary(),
    this.endPoint?.toDto() ?: LocationDriveSummary(),
    this.route?.mapNotNull { it?.toDto() } ?: emptyList(),
    this.routePoints?.mapNotNull { it?.toDto() } ?: emptyList()
)

/**
 * Missing coordinates default to 0.0 and the other missing fields to empty strings.
 */
fun LocationDriveSummaryRemote.toDto() =
    LocationDriveSummary(
        this.uuid ?: "",
        this.name ?: "",
        this.address ?: "",
        this.lat ?: 0.0,
        this.lng ?: 0.0,
        this.timestamp ?: ""
    )
