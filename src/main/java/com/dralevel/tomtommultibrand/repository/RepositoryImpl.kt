/*
 * Implements Repository on top of DataSource, turning each network call into either a Result of
 * domain objects or a Flow of paged data. Most single calls run inside runCatching, unwrap the
 * response's data field with !!, and convert it with toDto. A thrown network error and an absent
 * payload therefore both come back as Result.failure instead of an exception. Outgoing domain
 * objects become request bodies through toBody extensions before the call. List screens get Pager
 * flows whose factories build a PagingSource over the same DataSource, and three onboarding calls
 * catch HttpException themselves so that a 422 validation body can become the failure's message.
 */
package com.dralevel.tomtommultibrand.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.dto.CompletionReview
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.dto.DriveTracker
import com.dralevel.tomtommultibrand.dto.Event
import com.dralevel.tomtommultibrand.dto.FollowUser
import com.dralevel.tomtommultibrand.dto.GettingStartedInfo
import com.dralevel.tomtommultibrand.dto.Me
import com.dralevel.tomtommultibrand.dto.MediaUploadPayload
import com.dralevel.tomtommultibrand.dto.MemberBenefitItem
import com.dralevel.tomtommultibrand.dto.PublicProfile
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.dto.RouteReviewItem
import com.dralevel.tomtommultibrand.dto.UserInfo
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.dto.toDto
import com.dralevel.tomtommultibrand.extensions.toFormat
import com.dralevel.tomtommultibrand.network.remote.model.CustomError422
import com.dralevel.tomtommultibrand.network.remote.model.request.CreateDriveBody
import com.dralevel.tomtommultibrand.network.remote.model.request.CreateRouteBody
import com.dralevel.tomtommultibrand.network.remote.model.request.CustomRouteBody
import com.dralevel.tomtommultibrand.network.remote.model.request.DriveParametersBody
import com.dralevel.tomtommultibrand.network.remote.model.request.GettingStartedInfoBody
import com.dralevel.tomtommultibrand.network.remote.model.request.GoalBody
import com.dralevel.tomtommultibrand.network.remote.model.request.InterestsInfoBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordCompleteBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordStartBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordVerifyBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateCoverImageBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateDriveBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateProfileImageBody
import com.dralevel.tomtommultibrand.network.remote.model.request.toBody
import com.dralevel.tomtommultibrand.network.remote.model.response.toBody
import com.dralevel.tomtommultibrand.network.remote.model.response.toDto
import com.dralevel.tomtommultibrand.ui.screens.drives.DrivePagingSource
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersPagingSource
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowingPagingSource
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageListPagingSource
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutePagingSource
import com.dralevel.tomtommultibrand.ui.screens.routes.RouteReviewPagingSource
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.MemberBenefitPagingSource
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Holds no state besides the injected dataSource, and no method depends on an earlier call, so
 * this class imposes no call order.
 */
class RepositoryImpl @Inject constructor(
    private val dataSource: DataSource
) : Repository {
    /**
     * health is the only non-paged method not wrapped in runCatching or try, so a failure from
     * dataSource.health() reaches the caller as a thrown exception; it also converts the whole
     * response rather than its data field.
     */
    override suspend fun health() = dataSource.health().toDto()

    override suspend fun getRoutes(
        filterPath: String, lat: Double?, lng: Double?,
        searchPlace: String?, style: String?, theme: String?, pace: String?, minDistance: Double?,
        maxDistance: Double?, minDuration: Int?, maxDuration: Int?
    ): Result<List<RouteInfo>> =
        runCatching {
            // The eleven arguments are forwarded by position, so their order must match
            // DataSource.getRoutes exactly; minDistance and maxDistance share a type, as do
            // minDuration and maxDuration, so a swap would still compile. A null data list makes
            // !! throw, which runCatching turns into a failure rather than an empty list.
            dataSource.getRoutes(
                filterPath,
                lat,
                lng,
                searchPlace,
                style,
                theme,
                pace,
                minDistance,
                maxDistance,
                minDuration,
                maxDuration
            ).data!!.map {
                it.toDto()
            }
        }

    override suspend fun getRouteDetail(routeId: String) =
        runCatching { dataSource.getRouteDetail(routeId).data!!.toDto() }

    override suspend fun saveRoute(routeId: String) =
        runCatching { dataSource.saveRoute(routeId).data!!.toDto() }

    override suspend fun createRoute(
        title: String,
        description: String,
        visibility: String,
        route: List<CustomRoute>
    ) =
        runCatching {
            dataSource.createRoute(
                CreateRouteBody(
                    title,
                    description,
                    visibility,
                    route.map {
                        // Each waypoint is copied field for field, renaming lat and lng to
                        // latitude and longitude and address to text; map keeps the list order, so
                        // the body lists waypoints in the same order as route.
                        CustomRouteBody(
                            latitude = it.lat,
                            longitude = it.lng,
                            text = it.address,
                            tomTomId = it.tomTomId
                        )
                    }
                )
            ).data!!.toDto()
        }

    override suspend fun favouriteRoute(routeId: String) =
        runCatching { dataSource.favouriteRoute(routeId).data!!.toDto() }

    override suspend fun getUserInfo() =
        runCatching { dataSource.getUserInfo().data!!.toDto() }

    override suspend fun updateUserProfile(userInfo: UserInfo) =
        runCatching {
            // The result is built from the response data, not from the userInfo passed in.
            dataSource.updateUserProfile(userInfo.toBody()).data!!.toDto()
        }

    override suspend fun updateProfileImage(image: String) =
        runCatching {
            dataSource.updateProfileImage(UpdateProfileImageBody(image)).data!!.toDto()
        }

    override suspend fun getVehicles() =
        runCatching { dataSource.getVehicles().data!!.map { it.toDto() } }

    override suspend fun addVehicle(vehicle: Vehicle) =
        runCatching { dataSource.addVehicle(vehicle.toBody()).data!!.toDto() }

    /**
     * The vehicle's own id picks the record to update, while the request body comes from toBody.
     */
    override suspend fun updateVehicle(vehicle: Vehicle) =
        runCatching { dataSource.updateVehicle(vehicle.id, vehicle.toBody()).data!!.toDto() }

    /**
     * Returns only the status field of the response data instead of a converted object.
     */
    override suspend fun deleteVehicle(vehicleId: String) =
        runCatching { dataSource.deleteVehicle(vehicleId).data!!.status }

    override suspend fun getAchievements() =
        runCatching { dataSource.getAchievements().data!!.toDto() }

    override suspend fun updateCoverImage(image: String) =
        runCatching { dataSource.updateCoverImage(UpdateCoverImageBody(image)).data!!.toDto() }

    override suspend fun resetPasswordStart(email: String) =
        runCatching {
            // The three reset steps read data without !!, so a response with null data is still a
            // success holding null. No state is kept between the steps, so the caller must pass
            // the same email to each and the same code to verify and complete.
            dataSource.resetPasswordStart(ResetPasswordStartBody(email)).data
        }

    override suspend fun resetPasswordVerify(email: String, code: String) =
        runCatching { dataSource.resetPasswordVerify(ResetPasswordVerifyBody(email, code)).data }

    override suspend fun resetPasswordComplete(
        email: String,
        code: String,
        password: String
    ) =
        runCatching {
            dataSource.resetPasswordComplete(
                ResetPasswordCompleteBody(
                    email,
                    code,
                    password
                )
            ).data
        }

    override suspend fun getHomeInfo() =
        runCatching { dataSource.getHomeInfo().data!!.toDto() }

    /**
     * The result of dataSource.logout is wrapped as it is, with no data field to unwrap.
     */
    override suspend fun logout() =
        runCatching { dataSource.logout() }

    override suspend fun enums() =
        runCatching { dataSource.enums().data!!.toDto() }

    override suspend fun me() =
        runCatching { dataSource.me().data!!.toDto() }

    override suspend fun getDriveSummary(limit: Int, offset: Int) =
        runCatching {
            // limit and offset are passed straight through; for example limit 10 with offset 20
            // asks for items 21 to 30.
            dataSource.getDriveSummary(
                limit,
                offset
            ).data!!.map { it.toDto() }
        }

    /**
     * pagingSourceFactory is a lambda rather than one instance because Paging asks for a new
     * PagingSource after every invalidation or refresh, and an invalidated source cannot be
     * reused.
     */
    override suspend fun getPagedDriveSummary(pageSize: Int) =
        Pager(
            // DrivePagingSource steps its offset by loadSize, so the first load takes one page too.
            config = PagingConfig(pageSize = pageSize, initialLoadSize = pageSize),
            pagingSourceFactory = { DrivePagingSource(dataSource) }
        ).flow

    override suspend fun getDriveSummaryDetail(driveId: String) =
        runCatching { dataSource.getDriveSummaryDetail(driveId).data!!.toDto() }

    override suspend fun createDrive(routeId: String?, status: String) =
        runCatching { dataSource.createDrive(CreateDriveBody(routeId, status)).data!!.toDto() }

    override suspend fun updateDrive(
        driveId: String,
        action: String,
        driveTrackers: List<DriveTracker>,
        imagesId: List<String>,
        rating: Int?,
        comment: String?
    ) =
        runCatching {
            // A review is attached only when rating and comment are both non-null: rating 4 with a
            // null comment sends a null review, so the rating is dropped too. completeDrive builds
            // the same body and differs only in the DataSource call, so a change to the body shape
            // must be made in both.
            dataSource.updateDrive(
                driveId,
                UpdateDriveBody(
                    action,
                    DriveParametersBody(
                        driveTrackers.ifEmpty { emptyList() }.map { it.toBody() },
                        imagesId,
                        if (rating != null && comment != null) CompletionReview(
                            rating,
                            comment
                        ).toBody() else null
                    )
                )
            ).data!!.toDto()
        }

    override suspend fun completeDrive(
        driveId: String,
        action: String,
        driveTrackers: List<DriveTracker>,
        imagesId: List<String>,
        rating: Int?,
        comment: String?
    ) =
        runCatching {
            dataSource.completeDrive(
                driveId,
                UpdateDriveBody(
                    action,
                    DriveParametersBody(
                        driveTrackers.ifEmpty { emptyList() }.map { it.toBody() },
                        imagesId,
                        if (rating != null && comment != null) CompletionReview(
                            rating,
                            comment
                        ).toBody() else null
                    )
                )
            ).data!!.toDto()
        }

    override suspend fun completeIntroduction() =
        runCatching { dataSource.completeIntroduction().data!!.toDto() }

    override suspend fun completeGettingStarted(gettingStartedInfo: GettingStartedInfo): Result<GettingStartedInfo> =
        try {
            // Only selected alert preferences are sent, and only by key: with three preferences
            // where the first and third are selected, the list holds those two keys in their
            // original order. The date of birth goes through toFormat with a year-month-day
            // pattern.
            val response = dataSource.completeGettingStarted(
                GettingStartedInfoBody(
                    fullName = gettingStartedInfo.fullName,
                    dateOfBirth = gettingStartedInfo.dateOfBirth.toFormat("yyyy-MM-dd"),
                    location = gettingStartedInfo.location,
                    alertPreferences = gettingStartedInfo.alertPreferences.filter { it.isSelected }
                        .map { it.key },
                    newsletterSubscription = gettingStartedInfo.newsletterSubscription
                )
            ).data!!.toDto()
            Result.success(response)
        } catch (exception: HttpException) {
            // HttpException is caught before the general Exception branch; in the other order
            // Exception would match first and this 422 parsing would never run. Other status codes
            // fail with the original HttpException, so callers can still read its code().
            if (exception.code() == 422) {
                // errorBody().string() consumes the response body stream, which can be read only
                // once.
                val errorResponse =
                    Gson().fromJson(
                        exception.response()?.errorBody()?.string(),
                        CustomError422::class.java
                    )
                // The 422 body's message and field errors become the failure's message, so
                // callers read them from Throwable.message. An empty body, which Gson reads as
                // null, keeps the HttpException.
                Result.failure(errorResponse?.let { Throwable(it.getErrors()) } ?: exception)
            } else {
                Result.failure(exception)
            }
        } catch (exception: Exception) {
            // Any other exception, including the NullPointerException from !! on absent data,
            // becomes a failure unchanged. Unlike runCatching, this catch covers only Exception
            // subclasses, so an Error thrown inside still propagates.
            Result.failure(exception)
        }

    override suspend fun uploadInterests(
        selectedInterests: List<String>,
        otherInterest: String
    ): Result<Me> =
        try {
            // The result is the converted Me from the response, not the submitted interests.
            val response =
                dataSource.uploadInterests(InterestsInfoBody(selectedInterests, otherInterest))
                    .data!!
                    .toDto()
            Result.success(response)
        } catch (exception: HttpException) {
            if (exception.code() == 422) {
                val errorResponse =
                    Gson().fromJson(
                        exception.response()?.errorBody()?.string(),
                        CustomError422::class.java
                    )
                // Same mapping as in completeGettingStarted: a parsed 422 body becomes the
                // message, and an empty body leaves the HttpException as the failure.
                Result.failure(errorResponse?.let { Throwable(it.getErrors()) } ?: exception)
            } else {
                Result.failure(exception)
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    override suspend fun completeGoal(distance: Int, distanceUnit: String): Result<Me> =
        try {
            // distance and distanceUnit are sent as passed; no unit conversion happens here.
            val response = dataSource.completeGoal(GoalBody(distance, distanceUnit)).data!!.toDto()
            Result.success(response)
        } catch (exception: HttpException) {
            if (exception.code() == 422) {
                val errorResponse =
                    Gson().fromJson(
                        exception.response()?.errorBody()?.string(),
                        CustomError422::class.java
                    )
                // Shares the 422 handling of the two onboarding calls above, so a change to the
                // error format needs all three copies changed.
                Result.failure(errorResponse?.let { Throwable(it.getErrors()) } ?: exception)
            } else {
                Result.failure(exception)
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    override suspend fun getMemberBenefitCategory() =
        runCatching { dataSource.getMemberBenefitCategory().data!!.toDto() }

    /**
     * No initialLoadSize is set, so Paging's default of three pages applies: with pageSize 20 the
     * first request asks for 60 items. search and category are captured by the factory, so a new
     * query needs a new call to this method and a new flow.
     */
    override suspend fun getMemberBenefitItems(
        category: String,
        search: String?,
        pageSize: Int,
    ): Flow<PagingData<MemberBenefitItem>> =
        Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                MemberBenefitPagingSource(
                    dataSource,
                    search,
                    category
                )
            }
        ).flow

    override suspend fun getMemberBenefitDetail(benefit: String) =
        runCatching { dataSource.getMemberBenefitDetail(benefit).data!!.toDto() }

    override suspend fun activateMemberBenefit(benefit: String) =
        runCatching { dataSource.activateMemberBenefit(benefit).data!!.toDto() }

    override suspend fun uploadMedia(mediaUploadPayload: MediaUploadPayload) =
        runCatching { dataSource.uploadMedia(mediaUploadPayload.toBody()).data!!.toDto() }

    override suspend fun deleteMedia(id: String) =
        runCatching { dataSource.deleteMedia(id).data!!.toDto() }

    /**
     * Uses the same default initial load as member benefits, so pageSize 10 loads 30 reviews
     * first.
     */
    override suspend fun getRouteReviews(
        routeId: String,
        pageSize: Int
    ): Flow<PagingData<RouteReviewItem>> =
        Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = { RouteReviewPagingSource(dataSource, routeId) }
        ).flow

    override suspend fun getPublicProfile(username: String): Result<PublicProfile> =
        runCatching { dataSource.getPublicProfile(username).data!!.toDto() }

    /**
     * The first load here is one page, so pageSize 20 loads 20 users before the next page is
     * requested.
     */
    override suspend fun getFollowing(
        username: String,
        pageSize: Int
    ): Flow<PagingData<FollowUser>> =
        Pager(
            config = PagingConfig(pageSize = pageSize, initialLoadSize = pageSize),
            pagingSourceFactory = { FollowingPagingSource(dataSource, username) }
        ).flow

    /**
     * Same paging setup as getFollowing, pointed at the followers list.
     */
    override suspend fun getFollowers(
        username: String,
        pageSize: Int
    ): Flow<PagingData<FollowUser>> =
        Pager(
            config = PagingConfig(pageSize = pageSize, initialLoadSize = pageSize),
            pagingSourceFactory = { FollowersPagingSource(dataSource, username) }
        ).flow

    /**
     * Each follow action's response carries the affected user under its own field, removed,
     * followed or unfollowed, and only that user is converted and returned.
     */
    override suspend fun removeFollower(username: String): Result<FollowUser> =
        runCatching { dataSource.removeFollower(username).data!!.removed.toDto() }

    override suspend fun followUser(username: String): Result<FollowUser> =
        runCatching { dataSource.followUser(username).data!!.followed.toDto() }

    override suspend fun unFollowUser(username: String): Result<FollowUser> =
        runCatching { dataSource.unFollowUser(username).data!!.unfollowed.toDto() }

    /**
     * Like the follow lists, the first load is a single page instead of the default three.
     */
    override suspend fun userRoutes(
        username: String,
        pageSize: Int
    ): Flow<PagingData<RouteInfo>> =
        Pager(
            config = PagingConfig(pageSize = pageSize, initialLoadSize = pageSize),
            pagingSourceFactory = { UserRoutePagingSource(dataSource, username) }
        ).flow

    /**
     * No initialLoadSize is set, so the garage list's first load is three pages, unlike the other
     * public profile lists.
     */
    override suspend fun getUserVehicles(
        username: String,
        pageSize: Int
    ): Flow<PagingData<Vehicle>> =
        Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = { GarageListPagingSource(dataSource, username) }
        ).flow

    override suspend fun getVehicleDetail(vehicleId: String): Result<Vehicle> =
        runCatching { dataSource.getVehicleDetail(vehicleId).data!!.toDto() }

    /**
     * The result is built from the response data, not from the club passed in.
     */
    override suspend fun addClub(club: Club): Result<Club> =
        runCatching { dataSource.addClub(club.toBody()).data!!.toDto() }

    /**
     * As with addClub, the returned event comes from the response data after toDto.
     */
    override suspend fun addEvent(event: Event): Result<Event> =
        runCatching { dataSource.addEvent(event.toBody()).data!!.toDto() }
}
