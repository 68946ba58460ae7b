package com.obsatro.sdk.navigation.mapmatching.annotation

/**
 * This annotation marks the main path expansion API as experimental.
 */
@Retention(AnnotationRetention.RUNTIME)
public annotation class ExperimentalPathExpansionApi
