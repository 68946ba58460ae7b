package com.obsatro.sdk.vehicle

/**
 * Marks experimental API related to ETC transponder availability.
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ExperimentalEtcTransponderApi
