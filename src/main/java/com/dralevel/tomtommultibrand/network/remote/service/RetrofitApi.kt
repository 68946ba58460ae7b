/*
 * Declares the backend HTTP API as suspending Retrofit calls, each bound to a template from
 * ApiRoutes, with most returning a wrapper type decoded from the response body. Callers supply
 * path segments through @Path, optional filters and paging through @Query, and request payloads
 * through @Body, and Retrofit generates the implementation from these annotations. Several
 * templates are shared by more than one method and told apart only by the HTTP verb, such as
 * follow versus unfollow, or reading, replacing and deleting one vehicle. Because the functions
 * suspend and return the body type directly, a non-2xx status surfaces in the caller as an
 * exception rather than as a return value.
 */
package com.dralevel.tomtommultibrand.network.remote.service

import com.dralevel.tomtommultibrand.network.remote.model.request.ClubBody
import com.dralevel.tomtommultibrand.network.remote.model.request.CreateDriveBody
import com.dralevel.tomtommultibrand.network.remote.model.request.CreateRouteBody
import com.dralevel.tomtommultibrand.network.remote.model.request.EventBody
import com.dralevel.tomtommultibrand.network.remote.model.request.GettingStartedInfoBody
import com.dralevel.tomtommultibrand.network.remote.model.request.GoalBody
import com.dralevel.tomtommultibrand.network.remote.model.request.InterestsInfoBody
import com.dralevel.tomtommultibrand.network.remote.model.request.MediaUploadPayloadBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordCompleteBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordStartBody
import com.dralevel.tomtommultibrand.network.remote.model.request.ResetPasswordVerifyBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateCoverImageBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateDriveBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UpdateProfileImageBody
import com.dralevel.tomtommultibrand.network.remote.model.request.UserInfoBody
import com.dralevel.tomtommultibrand.network.remote.model.request.VehicleBody
import com.dralevel.tomtommultibrand.network.remote.model.response.HealthRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.AchievementsWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.ClubWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.CompleteDriveWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.CreateRouteWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.DeleteVehicleWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.DriveSummaryWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.DriveWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.EnumsWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.EventWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.FollowUserWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.FollowersListWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.FollowingListWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.GetVehicleDetailWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.GettingStartedInfoWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.HomeInfoWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.MeWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.MediaUploadWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.MemberBenefitCategoryWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.MemberBenefitDetailWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.MemberBenefitItemsWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.PublicProfileWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.RemoveFollowerWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.ResetPasswordWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.RouteDetailWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.RouteReviewWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.RoutesInfoWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.UnFollowUserWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.UserInfoWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.VehicleWrapperRemote
import com.dralevel.tomtommultibrand.network.remote.model.response.wrapper.VehiclesWrapperRemote
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitApi {

    @GET(ApiRoutes.HEALTH)
    suspend fun health(): HealthRemote

    @GET(ApiRoutes.ENUMS)
    suspend fun enums(): EnumsWrapperRemote

    @GET(ApiRoutes.HOME_INFO)
    suspend fun getHomeInfo(): HomeInfoWrapperRemote

    @GET(ApiRoutes.USER_PROFILE)
    suspend fun getUserInfo(): UserInfoWrapperRemote

    @GET(ApiRoutes.ME)
    suspend fun me(): MeWrapperRemote

    /**
     * This call takes no body, so the finished onboarding step is identified only by the path. The
     * reply decodes as MeWrapperRemote, the same type that completeGoal and uploadInterests
     * return.
     */
    @POST(ApiRoutes.ONBOARDING_COMPLETE_INTRODUCTION)
    suspend fun completeIntroduction(): MeWrapperRemote

    @POST(ApiRoutes.ONBOARDING_COMPLETE_GETTING_STARTED)
    suspend fun completeGettingStarted(@Body gettingStartedInfoBody: GettingStartedInfoBody): GettingStartedInfoWrapperRemote

    @POST(ApiRoutes.ONBOARDING_COMPLETE_GOAL)
    suspend fun completeGoal(@Body goalBody: GoalBody): MeWrapperRemote

    @POST(ApiRoutes.ONBOARDING_COMPLETE_INTERESTS)
    suspend fun uploadInterests(@Body interestsInfoBody: InterestsInfoBody): MeWrapperRemote

    /**
     * This shares USER_PROFILE with getUserInfo: PUT sends the UserInfoBody, and the reply decodes
     * as the same UserInfoWrapperRemote that the GET returns.
     */
    @PUT(ApiRoutes.USER_PROFILE)
    suspend fun updateUserProfile(@Body userInfoBody: UserInfoBody): UserInfoWrapperRemote


    @POST(ApiRoutes.USER_UPDATE_PROFILE_PHOTO)
    suspend fun updateProfileImage(@Body updateProfileImageBody: UpdateProfileImageBody): UserInfoWrapperRemote

    @POST(ApiRoutes.USER_UPDATE_PROFILE_COVER_PHOTO)
    suspend fun updateCoverImage(@Body updateCoverImageBody: UpdateCoverImageBody): UserInfoWrapperRemote

    @GET(ApiRoutes.USER_ACHIEVEMENTS)
    suspend fun getAchievements(): AchievementsWrapperRemote

    /**
     * Paged list: limit and offset are sent unchanged as query parameters in declaration order.
     * For example, username "rider1", limit 10 and offset 20 give
     * v1/user/profile/rider1/vehicles?limit=10&offset=20. No range check happens here, so zero or
     * negative values reach the server.
     */
    @GET(ApiRoutes.GET_USER_VEHICLES)
    suspend fun getUserVehicles(
        @Path("username") username: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): VehiclesWrapperRemote

    @GET(ApiRoutes.GET_FOLLOWING)
    suspend fun getFollowing(
        @Path("username") username: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): FollowingListWrapperRemote

    @GET(ApiRoutes.GET_FOLLOWERS)
    suspend fun getFollowers(
        @Path("username") username: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): FollowersListWrapperRemote

    @DELETE(ApiRoutes.REMOVE_FOLLOWER)
    suspend fun removeFollower(
        @Path("username") username: String
    ): RemoveFollowerWrapperRemote

    /**
     * This uses the same template as unFollowUser: POST here follows, while DELETE in unFollowUser
     * unfollows, so swapping the verb annotation flips the action.
     */
    @POST(ApiRoutes.FOLLOW_UNFOLLOW)
    suspend fun followUser(
        @Path("username") username: String
    ): FollowUserWrapperRemote

    @DELETE(ApiRoutes.FOLLOW_UNFOLLOW)
    suspend fun unFollowUser(
        @Path("username") username: String,
    ): UnFollowUserWrapperRemote

    @GET(ApiRoutes.PUBLIC_PROFILE)
    suspend fun getPublicProfile(
        @Path("username") username: String
    ): PublicProfileWrapperRemote

    /**
     * With no return type declared, Retrofit discards any response body, but a failing status
     * still throws to the caller.
     */
    @POST(ApiRoutes.USER_LOGOUT)
    suspend fun logout()

    @POST(ApiRoutes.ADD_CLUB)
    suspend fun addClub(@Body clubBody: ClubBody): ClubWrapperRemote

    @POST(ApiRoutes.ADD_EVENT)
    suspend fun addEvent(@Body eventBody: EventBody): EventWrapperRemote

    @GET(ApiRoutes.USER_VEHICLES)
    suspend fun getVehicles(): VehiclesWrapperRemote

    /**
     * USER_UPDATE_VEHICLE is reused for GET, PUT and DELETE of one vehicle. The vehicleId string
     * is substituted into the path, and only the verb decides the operation.
     */
    @GET(ApiRoutes.USER_UPDATE_VEHICLE)
    suspend fun getVehicleDetail(
        @Path("vehicleId") vehicleId: String
    ): GetVehicleDetailWrapperRemote

    /**
     * Adding posts to the collection path USER_VEHICLES, the same one getVehicles reads, while
     * edits and deletes go to the per-vehicle path.
     */
    @POST(ApiRoutes.USER_VEHICLES)
    suspend fun addVehicle(@Body vehicleBody: VehicleBody): VehicleWrapperRemote

    @PUT(ApiRoutes.USER_UPDATE_VEHICLE)
    suspend fun updateVehicle(
        @Path("vehicleId") vehicleId: String,
        @Body vehicle: VehicleBody
    ): VehicleWrapperRemote

    @DELETE(ApiRoutes.USER_UPDATE_VEHICLE)
    suspend fun deleteVehicle(
        @Path("vehicleId") vehicleId: String
    ): DeleteVehicleWrapperRemote

    /**
     * All three reset-password calls decode to the same ResetPasswordWrapperRemote, so a caller
     * cannot tell the steps apart by response type.
     */
    @POST(ApiRoutes.USER_RESET_PASSWORD_START)
    suspend fun resetPasswordStart(@Body resetPasswordStartBody: ResetPasswordStartBody): ResetPasswordWrapperRemote

    @POST(ApiRoutes.USER_RESET_PASSWORD_VERIFY)
    suspend fun resetPasswordVerify(@Body resetPasswordVerifyBody: ResetPasswordVerifyBody): ResetPasswordWrapperRemote

    @POST(ApiRoutes.USER_RESET_PASSWORD_COMPLETE)
    suspend fun resetPasswordComplete(@Body resetPasswordCompleteBody: ResetPasswordCompleteBody): ResetPasswordWrapperRemote

    @GET(ApiRoutes.ROUTES)
    suspend fun routes(
        @Path("filter") filterPath: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("search") searchPlace: String?,
        @Query("style") style: String?,
        @Query("theme") theme: String?,
        @Query("pace") pace: String?,
        @Query("minDistance") minDistance: Double?,
        @Query("maxDistance") maxDistance: Double?,
        @Query("minDuration") minDuration: Int?,
        @Query("maxDuration") maxDuration: Int?
    ): RoutesInfoWrapperRemote

    @GET(ApiRoutes.ROUTES_DETAIL)
    suspend fun routeDetail(@Path("routeId") routeId: String): RouteDetailWrapperRemote

    /**
     * Unlike routes, paging here is required and there are no filters. The reply is decoded as the
     * same RoutesInfoWrapperRemote.
     */
    @GET(ApiRoutes.USER_ROUTES)
    suspend fun userRoutes(
        @Path("username") username: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): RoutesInfoWrapperRemote

    /**
     * saveRoute and favouriteRoute post no body and return the same RouteDetailWrapperRemote type
     * as routeDetail.
     */
    @POST(ApiRoutes.ROUTE_SAVE)
    suspend fun saveRoute(@Path("routeId") routeId: String): RouteDetailWrapperRemote

    @POST(ApiRoutes.ROUTE_FAVOURITE)
    suspend fun favouriteRoute(@Path("routeId") routeId: String): RouteDetailWrapperRemote

    @GET(ApiRoutes.ROUTE_REVIEW)
    suspend fun getRouteReviews(
        @Path("routeId") routeId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): RouteReviewWrapperRemote

    @GET(ApiRoutes.MEMBER_BENEFIT_CATEGORIES)
    suspend fun getMemberBenefitCategory(): MemberBenefitCategoryWrapperRemote

    /**
     * limit and offset are always sent, while search is omitted when null. For example, category
     * "food", limit 20, offset 0 and search null give v1/member-benefit/food?limit=20&offset=0.
     */
    @GET(ApiRoutes.MEMBER_BENEFIT_ITEMS)
    suspend fun getMemberBenefitItems(
        @Path("category") category: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String?
    ): MemberBenefitItemsWrapperRemote

    @GET(ApiRoutes.MEMBER_BENEFIT_DETAIL)
    suspend fun getMemberBenefitDetail(@Path("benefit") benefit: String): MemberBenefitDetailWrapperRemote

    /**
     * Activation posts with no body and returns the same MemberBenefitDetailWrapperRemote type as
     * getMemberBenefitDetail.
     */
    @POST(ApiRoutes.ACTIVATE_MEMBER_BENEFIT)
    suspend fun activateMemberBenefit(@Path("benefit") benefit: String): MemberBenefitDetailWrapperRemote

    @POST(ApiRoutes.ROUTE_CREATE)
    suspend fun createRoute(@Body createRouteBody: CreateRouteBody): CreateRouteWrapperRemote

    @POST(ApiRoutes.UPLOAD_MEDIA)
    suspend fun uploadMedia(
        @Body payload: MediaUploadPayloadBody
    ): MediaUploadWrapperRemote

    @DELETE(ApiRoutes.DELETE_MEDIA)
    suspend fun deleteMedia(@Path("id") id: String): MediaUploadWrapperRemote

    /**
     * DRIVES_SUMMARY serves both creating a drive with this POST and listing drives page by page
     * with the GET in getDriveSummary.
     */
    @POST(ApiRoutes.DRIVES_SUMMARY)
    suspend fun createDrive(@Body createDriveBody:CreateDriveBody):DriveWrapperRemote

    @GET(ApiRoutes.DRIVES_SUMMARY)
    suspend fun getDriveSummary(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): DriveSummaryWrapperRemote

    /**
     * DRIVE is shared by this GET and by the two PATCH methods below, all addressed by the same
     * driveId path segment.
     */
    @GET(ApiRoutes.DRIVE)
    suspend fun getDriveSummaryDetail(@Path("driveId") driveId:String):DriveWrapperRemote

    /**
     * updateDrive and completeDrive build identical requests, a PATCH to DRIVE with an
     * UpdateDriveBody. They differ only in whether the reply is decoded as DriveWrapperRemote or
     * CompleteDriveWrapperRemote, so choosing the method chooses how the response is parsed.
     */
    @PATCH(ApiRoutes.DRIVE)
    suspend fun updateDrive(@Path("driveId") driveId:String,@Body updateDriveBody:UpdateDriveBody):DriveWrapperRemote

    @PATCH(ApiRoutes.DRIVE)
    suspend fun completeDrive(@Path("driveId") driveId:String,@Body updateDriveBody:UpdateDriveBody):CompleteDriveWrapperRemote

}
