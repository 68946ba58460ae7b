/*
 * Holds the relative URL templates for the backend endpoints, each built from one shared version
 * prefix so every path begins with "v1/". The values are compile-time constants, which lets
 * RetrofitApi pass them straight into its HTTP method annotations. Placeholders in braces such as
 * {username} are filled at call time by the @Path parameter of the same name. None of the
 * templates starts with "/", so Retrofit resolves them against the base URL's path rather than
 * replacing it.
 */
package com.dralevel.tomtommultibrand.network.remote.service

object ApiRoutes {
    /**
     * Changing this one value moves every route to a new prefix. Because this and the templates
     * are all const, the string templates are joined at compile time, which is what allows the
     * results to be annotation arguments.
     */
    private const val DEFAULT_VERSION = "v1"

    // General
    const val HEALTH = "$DEFAULT_VERSION/health"
    const val ENUMS = "$DEFAULT_VERSION/enums"

    const val HOME_INFO = "$DEFAULT_VERSION/home"


    // Auth
    const val USER_PROFILE = "$DEFAULT_VERSION/user/profile"
    const val ME = "$DEFAULT_VERSION/me"
    const val ONBOARDING_COMPLETE_INTRODUCTION = "$DEFAULT_VERSION/onboarding/complete-introduction"
    const val ONBOARDING_COMPLETE_GETTING_STARTED =
        "$DEFAULT_VERSION/onboarding/complete-getting-started"
    const val ONBOARDING_COMPLETE_GOAL =
        "$DEFAULT_VERSION/onboarding/complete-goal"
    const val ONBOARDING_COMPLETE_INTERESTS =
        "$DEFAULT_VERSION/onboarding/complete-interests"
    const val USER_UPDATE_PROFILE_PHOTO =
        "$DEFAULT_VERSION/user/profile-photo"
    const val USER_UPDATE_PROFILE_COVER_PHOTO =
        "$DEFAULT_VERSION/user/profile-cover-photo"
    const val USER_ACHIEVEMENTS = "$DEFAULT_VERSION/user/achievements"
    const val GET_USER_VEHICLES = "$DEFAULT_VERSION/user/profile/{username}/vehicles"
    const val GET_FOLLOWING = "$DEFAULT_VERSION/user/profile/{username}/following"
    const val GET_FOLLOWERS = "$DEFAULT_VERSION/user/profile/{username}/followers"
    const val FOLLOW_UNFOLLOW = "$DEFAULT_VERSION/user/profile/{username}/follow"
    const val REMOVE_FOLLOWER = "$DEFAULT_VERSION/user/profile/{username}/remove-follower"
    const val PUBLIC_PROFILE = "$DEFAULT_VERSION/user/profile/{username}"
    const val ADD_CLUB = "$DEFAULT_VERSION/clubs/register"
    const val ADD_EVENT = "$DEFAULT_VERSION/events/register"

    const val USER_LOGOUT = "$DEFAULT_VERSION/user/logout"

    //Manage Vehicle
    const val USER_VEHICLES = "$DEFAULT_VERSION/user/vehicles"
    const val USER_UPDATE_VEHICLE = "$DEFAULT_VERSION/user/vehicles/{vehicleId}"


    //Reset Password
    const val USER_RESET_PASSWORD_START = "$DEFAULT_VERSION/user/reset-password/start"
    const val USER_RESET_PASSWORD_COMPLETE = "$DEFAULT_VERSION/user/reset-password/complete"
    const val USER_RESET_PASSWORD_VERIFY = "$DEFAULT_VERSION/user/reset-password/verify"

    // route

    const val USER_ROUTES = "$DEFAULT_VERSION/routes/user/{username}"
    /**
     * ROUTES and ROUTES_DETAIL expand to URLs of the same shape, v1/routes/<segment>, so the
     * request sent depends only on the string passed in. For example, a filter of "create" yields
     * the same path as ROUTE_CREATE.
     */
    const val ROUTES = "$DEFAULT_VERSION/routes/{filter}"
    const val ROUTES_DETAIL = "$DEFAULT_VERSION/routes/{routeId}"
    const val ROUTE_SAVE = "$DEFAULT_VERSION/routes/{routeId}/save"
    const val ROUTE_FAVOURITE = "$DEFAULT_VERSION/routes/{routeId}/favourite"
    const val ROUTE_REVIEW = "$DEFAULT_VERSION/routes/{routeId}/reviews"
    const val ROUTE_CREATE = "$DEFAULT_VERSION/routes/create"

    // member benefit
    const val MEMBER_BENEFIT_CATEGORIES ="$DEFAULT_VERSION/member-benefit-categories"
    const val MEMBER_BENEFIT_ITEMS = "$DEFAULT_VERSION/member-benefit/{category}"
    const val MEMBER_BENEFIT_DETAIL = "$DEFAULT_VERSION/member-benefits/{benefit}/detail"
    const val ACTIVATE_MEMBER_BENEFIT = "$DEFAULT_VERSION/member-benefits/{benefit}/activate"

    // media
    const val UPLOAD_MEDIA = "$DEFAULT_VERSION/media"
    const val DELETE_MEDIA = "$DEFAULT_VERSION/media/{id}"

    const val DRIVES_SUMMARY = "$DEFAULT_VERSION/drives"
    const val DRIVE = "$DEFAULT_VERSION/drives/{driveId}"




}
