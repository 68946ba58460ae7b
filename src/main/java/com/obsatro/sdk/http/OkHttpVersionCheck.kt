/*
 * Reports the OkHttp version compiled against and reads the one present at runtime through
 * reflection.
 */
package com.obsatro.sdk.http

import kotlin.reflect.KProperty
import okhttp3.OkHttp

@Suppress("ktlint:standard:property-naming")
const val BUILD_TIME_OK_HTTP_VERSION = "4.12.0"

/**
 * Returns null when OkHttp exposes no member property named VERSION.
 */
internal fun getRuntimeOkHttpVersion(): String? {
    return OkHttp::class.members
        .filterIsInstance<KProperty<*>>()
        .find { it.name == "VERSION" }
        ?.call() as String?
}
