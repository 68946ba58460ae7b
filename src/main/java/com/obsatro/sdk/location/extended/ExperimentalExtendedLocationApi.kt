package com.obsatro.sdk.location.extended

/**
 * This api is experimental and can be changed in or removed in the future versions of the SDK without a prior announcement
 *
 */
@RequiresOptIn(message = "The api is experimental and is used for exploring the additional location parameters used in the Location Extended module")
@Retention(AnnotationRetention.RUNTIME)
annotation class ExperimentalExtendedLocationApi
