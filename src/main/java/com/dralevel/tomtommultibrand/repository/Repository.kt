/*
 * Declares the app's backend operations as one interface, so callers depend only on this contract.
 * One-shot calls return Kotlin's Result, which lets callers treat failure as a value to check
 * rather than a thrown error. List screens get Flow<PagingData<T>> streams from androidx.paging
 * instead; these load pages as they are collected. The three password reset calls form a sequence
 * in which each step takes the previous step's inputs plus one more.
 */
package com.dralevel.tomtommultibrand.repository

import androidx.paging.PagingData
import com.dralevel.tomtommultibrand.dto.Achievements
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.Enums
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.dto.GettingStartedInfo
import com.dralevel.tomtommultibrand.dto.Health
import com.dralevel.tomtommultibrand.dto.HomeInfo
import com.dralevel.tomtommultibrand.dto.Me
import com.dralevel.tomtommultibrand.dto.Media
import com.dralevel.tomtommultibrand.dto.MediaUploadPayload
import com.dralevel.tomtommultibrand.dto.MemberBenefitCategoryInfo
import com.dralevel.tomtommultibrand.dto.MemberBenefitDetailInfo
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.RouteDetail
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.drive.CompleteDriveSummary
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import kotlinx.coroutines.flow.Flow

/**
 * Every member is a suspend function, so each call must run inside a coroutine. Even the paged
 * methods suspend before they hand back their Flow.
 */
interface Repository {
    suspend fun me(): Result<Me>

    suspend fun logout(): Result<Unit>

    /**
     * This is the only member that returns its payload bare, without Result or Flow, so callers
     * get no failed Result to inspect here.
     */
    suspend fun health(): Health

    /**
     * This is the first reset step. The nullable String inside Result allows a success that
     * carries no text.
     */
    suspend fun resetPasswordStart(email: String): Result<String?>

    /**
     * resetPasswordComplete takes this same email and code again, so the caller must keep both
     * after this call returns.
     */
    suspend fun resetPasswordVerify(email: String, code: String): Result<String?>

    suspend fun resetPasswordComplete(
        email: String,
        code: String,
        password: String
    ): Result<String?>

    suspend fun getHomeInfo(): Result<HomeInfo>

    suspend fun uploadMedia(mediaUploadPayload: MediaUploadPayload): Result<Media>

    suspend fun deleteMedia(id: String): Result<Media>

    /**
     * pageSize sets the items per page and defaults to 10 here, while getFollowers and
     * getFollowing default to 50.
     */
    suspend fun getUserVehicles(
        username: String,
        pageSize: Int = 10
    ): Flow<PagingData<Vehicle>>

    suspend fun getVehicles(): Result<List<Vehicle>>

    suspend fun getVehicleDetail(vehicleId: String): Result<Vehicle>

    suspend fun getAchievements(): Result<Achievements>

    /**
     * Paging is manual here: the defaults fetch the first 10 summaries, and limit 10 with offset
     * 20 asks for the third block of ten. getPagedDriveSummary returns the same DriveSummary type
     * through a paging Flow instead.
     */
    suspend fun getDriveSummary(limit: Int = 10, offset: Int = 0): Result<List<DriveSummary>>

    suspend fun getDriveSummaryDetail(
        driveId: String
    ): Result<DriveSummary>

    suspend fun getPagedDriveSummary(pageSize: Int = 10): Flow<PagingData<DriveSummary>>

    suspend fun getMemberBenefitCategory(): Result<MemberBenefitCategoryInfo>

    suspend fun getMemberBenefitItems(
        category: String,
        search: String?,
        pageSize: Int = 10
    ): Flow<PagingData<MemberBenefitItem>>

    suspend fun getMemberBenefitDetail(
        benefit: String
    ): Result<MemberBenefitDetailInfo>

    suspend fun activateMemberBenefit(
        benefit: String
    ): Result<MemberBenefitDetailInfo>

    /**
     * routeId is nullable, so a drive can be created with no route attached. status is a plain
     * String, with no enum to restrict it.
     */
    suspend fun createDrive(
        routeId: String?,
        status: String
    ): Result<DriveSummary>

    /**
     * Location, distance and duration bounds and the text filters are nullable so callers can omit
     * them; only the filter path must always be supplied.
     */
    suspend fun getRoutes(
        filterPath: String,
        lat: Double?,
        lng: Double?,
        searchPlace: String?,
        style: String?,
        theme: String?,
        pace: String?,
        minDistance: Double?,
        maxDistance: Double?,
        minDuration: Int?,
        maxDuration: Int?
    ): Result<List<RouteInfo>>

    suspend fun getRouteDetail(routeId: String): Result<RouteDetail>

    suspend fun saveRoute(routeId: String): Result<RouteDetail>

    suspend fun completeIntroduction(): Result<Me>

    /**
     * distance is a whole number that depends on distanceUnit: a value of 500 has no fixed meaning
     * until the unit is given.
     */
    suspend fun completeGoal(distance: Int, distanceUnit: String): Result<Me>

    suspend fun uploadInterests(selectedInterests: List<String>, otherInterest: String): Result<Me>

    suspend fun addClub(club: Club): Result<Club>

    /**
     * This returns Result<Boolean> rather than the removed Vehicle, unlike deleteMedia, which
     * returns a Media.
     */
    suspend fun deleteVehicle(vehicleId: String): Result<Boolean>

    suspend fun updateVehicle(vehicle: Vehicle): Result<Vehicle>

    suspend fun addVehicle(vehicle: Vehicle): Result<Vehicle>

    suspend fun enums(): Result<Enums>

    suspend fun updateUserProfile(userInfo: UserInfo): Result<UserInfo>

    suspend fun addEvent(event: Event): Result<Event>

    suspend fun getUserInfo(): Result<UserInfo>

    suspend fun updateProfileImage(image: String): Result<UserInfo>

    suspend fun updateCoverImage(image: String): Result<UserInfo>

    suspend fun completeGettingStarted(gettingStartedInfo: GettingStartedInfo): Result<GettingStartedInfo>

    suspend fun getPublicProfile(username: String): Result<PublicProfile>

    suspend fun getFollowers(username: String, pageSize: Int = 50) : Flow<PagingData<FollowUser>>

    suspend fun getFollowing(username: String, pageSize: Int = 50) : Flow<PagingData<FollowUser>>

    suspend fun favouriteRoute(routeId: String): Result<RouteDetail>

    suspend fun userRoutes(
        username: String,
        pageSize: Int = 10
    ): Flow<PagingData<RouteInfo>>

    suspend fun getRouteReviews(
        routeId: String,
        pageSize: Int = 10
    ): Flow<PagingData<RouteReviewItem>>

    suspend fun followUser(username: String): Result<FollowUser>

    suspend fun unFollowUser(username: String): Result<FollowUser>

    suspend fun removeFollower(username: String): Result<FollowUser>

    /**
     * updateDrive and completeDrive take identical parameters. Only the result differs:
     * DriveSummary here, CompleteDriveSummary there. rating and comment are nullable, so either
     * can be omitted.
     */
    suspend fun updateDrive(
        driveId: String,
        action: String,
        driveTrackers: List<DriveTracker>,
        imagesId: List<String>,
        rating: Int?,
        comment: String?
    ): Result<DriveSummary>

    suspend fun completeDrive(
        driveId: String,
        action: String,
        driveTrackers: List<DriveTracker>,
        imagesId: List<String>,
        rating: Int?,
        comment: String?
    ): Result<CompleteDriveSummary>

    /**
     * All four inputs are required; visibility is a free-form String, and route is a list of
     * CustomRoute values.
     */
    suspend fun createRoute(
        title: String,
        description: String,
        visibility: String,
        route: List<CustomRoute>
    ): Result<RouteDetail>
}
