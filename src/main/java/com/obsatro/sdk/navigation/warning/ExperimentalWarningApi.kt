package com.obsatro.sdk.navigation.warning

/**
 * Use to mark classes that are currently experimental and may be subject to change or removal in future versions.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ExperimentalWarningApi
