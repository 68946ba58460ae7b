/*
 * Holds the SDK version string used by telemetry code here.
 */
package com.obsatro.sdk.telemetry

internal object BuildKonfig {
    val SDK_VERSION: String = "1.19.0"
}
