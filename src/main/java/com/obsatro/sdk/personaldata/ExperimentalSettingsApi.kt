package com.obsatro.sdk.personaldata

/**
 * Indicates an experimental API of the Settings module.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalSettingsApi
