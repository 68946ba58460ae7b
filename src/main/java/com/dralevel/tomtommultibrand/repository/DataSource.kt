/*
 * Wraps the injected RetrofitApi so callers reach the backend through one class. Each suspend
 * method forwards its arguments to a single RetrofitApi call and returns that call's result
 * unchanged. No state is kept apart from the api reference, so this class adds no call-order rules
 * of its own. Nothing is caught, mapped or retried, so any exception thrown by an api call reaches
 * the caller as is. Arguments keep their order when forwarded, except in getMemberBenefitItems,
 * where search moves to the end.
 */
package com.dralevel.tomtommultibrand.repository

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
import com.dralevel.tomtommultibrand.network.remote.service.RetrofitApi

import javax.inject.Inject

class DataSource @Inject constructor(
    private val retrofitApi: RetrofitApi
) {

    /**
     * Returns the api's HealthRemote directly, unlike most methods here, whose results come in a
     * wrapper type.
     */
    suspend fun health(): HealthRemote {
        return retrofitApi.health()
    }

    /**
     * Only lat and lng have defaults, so a caller that omits them must pass the remaining nullable
     * filters by name or in order; a null filter is forwarded as null rather than replaced with a
     * value.
     */
    suspend fun getRoutes(
        filterPath: String,
        lat: Double? = null,
        lng: Double? = null,
        searchPlace: String?,
        style: String?,
        theme: String?,
        pace: String?,
        minDistance: Double?,
        maxDistance: Double?,
        minDuration: Int?,
        maxDuration: Int?
    ): RoutesInfoWrapperRemote {
        // Arguments are passed by position, so this order has to match the RetrofitApi.routes
        // parameter order exactly; swapping minDistance with maxDistance or minDuration with
        // maxDuration would still compile because each pair shares a type.
        return retrofitApi.routes(
            filterPath, lat, lng, searchPlace, style, theme, pace, minDistance, maxDistance, minDuration, maxDuration
        )
    }

    suspend fun getRouteDetail(
        routeId: String
    ):RouteDetailWrapperRemote{
        return retrofitApi.routeDetail(routeId)
    }

    /**
     * Saving, like favouriting below, answers with the same RouteDetailWrapperRemote type that
     * getRouteDetail returns, so one handler can serve all three.
     */
    suspend fun saveRoute(
        routeId: String
    ):RouteDetailWrapperRemote{
        return retrofitApi.saveRoute(routeId)
    }

    /**
     * Returns CreateRouteWrapperRemote, a different wrapper from the route-detail calls around it.
     */
    suspend fun createRoute(
        createRouteBody: CreateRouteBody
    ):CreateRouteWrapperRemote{
        return retrofitApi.createRoute(createRouteBody)
    }

    suspend fun favouriteRoute(
        routeId: String
    ):RouteDetailWrapperRemote{
        return retrofitApi.favouriteRoute(routeId)
    }

    suspend fun getUserInfo():UserInfoWrapperRemote{
        return retrofitApi.getUserInfo()
    }

    /**
     * Profile edits here and the two image updates share the UserInfoWrapperRemote result type of
     * getUserInfo.
     */
    suspend fun updateUserProfile(userInfoBody: UserInfoBody): UserInfoWrapperRemote{
        return retrofitApi.updateUserProfile(userInfoBody)
    }

    suspend fun updateProfileImage(
        updateProfileImageBody: UpdateProfileImageBody
    ): UserInfoWrapperRemote{
        return retrofitApi.updateProfileImage(updateProfileImageBody)
    }

    suspend fun getVehicles():VehiclesWrapperRemote{
        return retrofitApi.getVehicles()
    }

    suspend fun addVehicle(vehicleBody: VehicleBody): VehicleWrapperRemote{
        return retrofitApi.addVehicle(vehicleBody)
    }

    /**
     * vehicleId picks the vehicle and vehicleBody carries its new values; addVehicle takes the
     * same body type without an id.
     */
    suspend fun updateVehicle(
        vehicleId: String,
        vehicleBody: VehicleBody
    ):VehicleWrapperRemote{
        return retrofitApi.updateVehicle(vehicleId, vehicleBody)
    }

    /**
     * Yields DeleteVehicleWrapperRemote rather than the VehicleWrapperRemote used by add and
     * update.
     */
    suspend fun deleteVehicle(vehicleId: String):DeleteVehicleWrapperRemote{
        return retrofitApi.deleteVehicle(vehicleId)
    }

    suspend fun getAchievements(): AchievementsWrapperRemote{
        return retrofitApi.getAchievements()
    }

    suspend fun updateCoverImage(
        updateCoverImageBody: UpdateCoverImageBody
    ):UserInfoWrapperRemote{
        return retrofitApi.updateCoverImage(updateCoverImageBody)
    }

    /**
     * The three reset-password calls each take their own body type, but all return
     * ResetPasswordWrapperRemote.
     */
    suspend fun resetPasswordStart(
        resetPasswordStartBody: ResetPasswordStartBody
    ):ResetPasswordWrapperRemote{
        return retrofitApi.resetPasswordStart(resetPasswordStartBody)
    }

    suspend fun resetPasswordVerify(
        resetPasswordVerifyBody: ResetPasswordVerifyBody
    ):ResetPasswordWrapperRemote{
        return retrofitApi.resetPasswordVerify(resetPasswordVerifyBody)
    }

    suspend fun resetPasswordComplete(
        resetPasswordCompleteBody: ResetPasswordCompleteBody
    ):ResetPasswordWrapperRemote{
        return retrofitApi.resetPasswordComplete(resetPasswordCompleteBody)
    }

    suspend fun getHomeInfo(): HomeInfoWrapperRemote{
        return retrofitApi.getHomeInfo()
    }

    /**
     * Whatever RetrofitApi.logout returns is dropped; callers get Unit and see only exceptions
     * that the call throws.
     */
    suspend fun logout(){
        retrofitApi.logout()
    }

    /**
     * Returns EnumsWrapperRemote unchanged; no caching happens in this class.
     */
    suspend fun enums(): EnumsWrapperRemote {
        return retrofitApi.enums()
    }

    suspend fun me(): MeWrapperRemote {
        return retrofitApi.me()
    }

    /**
     * limit and offset pass through unchecked, so zero or negative values reach the api as given;
     * the same holds for every paged call below.
     */
    suspend fun getDriveSummary(
        limit: Int, offset: Int
    ): DriveSummaryWrapperRemote {
        return retrofitApi.getDriveSummary(limit, offset)
    }

    suspend fun getDriveSummaryDetail(
        driveId: String
    ): DriveWrapperRemote {
        return retrofitApi.getDriveSummaryDetail(driveId)
    }

    suspend fun createDrive(
        createDriveBody: CreateDriveBody
    ): DriveWrapperRemote {
        return retrofitApi.createDrive(createDriveBody)
    }

    /**
     * updateDrive and completeDrive send the same UpdateDriveBody for a driveId but differ in
     * result: DriveWrapperRemote here, CompleteDriveWrapperRemote for completion.
     */
    suspend fun updateDrive(
        driveId: String, updateDriveBody: UpdateDriveBody
    ): DriveWrapperRemote {
        return retrofitApi.updateDrive(driveId, updateDriveBody)
    }

    suspend fun completeDrive(
        driveId: String, updateDriveBody: UpdateDriveBody
    ): CompleteDriveWrapperRemote {
        return retrofitApi.completeDrive(driveId, updateDriveBody)
    }

    /**
     * Takes no body and, like uploadInterests and completeGoal, returns MeWrapperRemote, the same
     * type as me().
     */
    suspend fun completeIntroduction(): MeWrapperRemote {
        return retrofitApi.completeIntroduction()
    }

    /**
     * Unlike the other onboarding calls, this one returns GettingStartedInfoWrapperRemote instead
     * of MeWrapperRemote.
     */
    suspend fun completeGettingStarted(
        gettingStartedInfoBody: GettingStartedInfoBody
    ): GettingStartedInfoWrapperRemote {
        return retrofitApi.completeGettingStarted(gettingStartedInfoBody)
    }

    suspend fun uploadInterests(
        interestsInfoBody: InterestsInfoBody
    ): MeWrapperRemote {
        return retrofitApi.uploadInterests(interestsInfoBody)
    }

    suspend fun completeGoal(
        goalBody: GoalBody
    ): MeWrapperRemote {
        return retrofitApi.completeGoal(goalBody)
    }

    suspend fun getMemberBenefitCategory(): MemberBenefitCategoryWrapperRemote {
        return retrofitApi.getMemberBenefitCategory()
    }

    /**
     * search is the only nullable parameter here and sits second in this signature.
     */
    suspend fun getMemberBenefitItems(
        category: String, search: String?, limit: Int, offset: Int
    ): MemberBenefitItemsWrapperRemote {
        // Order changes on the way through because the api takes category, limit, offset, search;
        // a call with ("c", null, 20, 0) becomes getMemberBenefitItems("c", 20, 0, null).
        return retrofitApi.getMemberBenefitItems(category, limit, offset, search)
    }

    suspend fun getMemberBenefitDetail(
        benefit: String
    ): MemberBenefitDetailWrapperRemote {
        return retrofitApi.getMemberBenefitDetail(benefit)
    }

    /**
     * Activating a benefit returns the same detail wrapper as getMemberBenefitDetail.
     */
    suspend fun activateMemberBenefit(
        benefit: String
    ): MemberBenefitDetailWrapperRemote {
        return retrofitApi.activateMemberBenefit(benefit)
    }

    suspend fun uploadMedia(
        payload: MediaUploadPayloadBody
    ): MediaUploadWrapperRemote {
        return retrofitApi.uploadMedia(payload)
    }

    /**
     * Deletion takes only the media id and returns the same MediaUploadWrapperRemote type as
     * uploadMedia.
     */
    suspend fun deleteMedia(
        id: String
    ): MediaUploadWrapperRemote {
        return retrofitApi.deleteMedia(id)
    }
    /**
     * Reviews for one routeId are paged by limit and offset.
     */
    suspend fun getRouteReviews(
        routeId: String, limit: Int, offset: Int
    ): RouteReviewWrapperRemote{
        return retrofitApi.getRouteReviews(routeId, limit, offset)
    }

    suspend fun getPublicProfile(
        username: String
    ): PublicProfileWrapperRemote {
        return retrofitApi.getPublicProfile(username)
    }

    /**
     * getFollowing and getFollowers keep the username, limit, offset order when forwarding, unlike
     * the member-benefit list call.
     */
    suspend fun getFollowing(
        username: String, limit: Int, offset: Int
    ): FollowingListWrapperRemote {
        return retrofitApi.getFollowing(username, limit, offset)
    }

    suspend fun getFollowers(
        username: String, limit: Int, offset: Int
    ): FollowersListWrapperRemote {
        return retrofitApi.getFollowers(username, limit, offset)
    }

    /**
     * removeFollower, followUser and unFollowUser each take only a username, and each returns its
     * own wrapper type.
     */
    suspend fun removeFollower(
        username: String
    ): RemoveFollowerWrapperRemote {
        return retrofitApi.removeFollower(username)
    }

    suspend fun followUser(
        username: String
    ): FollowUserWrapperRemote {
        return retrofitApi.followUser(username)
    }

    suspend fun unFollowUser(
        username: String
    ): UnFollowUserWrapperRemote {
        return retrofitApi.unFollowUser(username)
    }

    /**
     * Another user's routes come back as RoutesInfoWrapperRemote, the type getRoutes returns, but
     * are paged by limit and offset instead of filtered.
     */
    suspend fun userRoutes(username: String, limit: Int, offset: Int): RoutesInfoWrapperRemote {
        return retrofitApi.userRoutes(username, limit, offset)
    }

    /**
     * Returns VehiclesWrapperRemote like getVehicles, but for the named user and paged.
     */
    suspend fun getUserVehicles(username: String, limit: Int, offset: Int): VehiclesWrapperRemote {
        return retrofitApi.getUserVehicles(username, limit, offset)
    }

    /**
     * Detail lookup by id returns GetVehicleDetailWrapperRemote, not the VehicleWrapperRemote of
     * add and update.
     */
    suspend fun getVehicleDetail(vehicleId: String): GetVehicleDetailWrapperRemote {
        return retrofitApi.getVehicleDetail(vehicleId)
    }

    /**
     * Club and event creation each post their body and return the matching wrapper.
     */
    suspend fun addClub(clubBody: ClubBody): ClubWrapperRemote{
        return retrofitApi.addClub(clubBody)
    }

    suspend fun addEvent(eventBody: EventBody): EventWrapperRemote{
        return retrofitApi.addEvent(eventBody)
    }
}
