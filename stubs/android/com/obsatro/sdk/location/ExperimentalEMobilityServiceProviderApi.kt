// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi.
package com.obsatro.sdk.location

/**
 * Marks the e-mobility service provider API, which is experimental and may change or be removed
 * without notice.
 */
@RequiresOptIn(message = "The e-mobility service provider API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalEMobilityServiceProviderApi
