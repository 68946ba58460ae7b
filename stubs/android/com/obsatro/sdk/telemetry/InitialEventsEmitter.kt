// Stand-in for a missing part of the SDK: posts the device and version events once consent allows it.
package com.obsatro.sdk.telemetry

import android.os.Build
import com.obsatro.sdk.common.time.SystemClockTimeProvider

/**
 * Posts a [DeviceInfoEvent] and a [VersionInfoEvent] the first time the consent covers them.
 */
internal class InitialEventsEmitter {
    private val timeProvider = SystemClockTimeProvider()
    private var emitted = false

    fun onConsentChanged(consent: Consent) {
        if (emitted || consent == Consent.none) return
        emitted = true
        val now = timeProvider.currentTimeMillis()
        Telemetry.post(DeviceInfoEvent(Build.MANUFACTURER.orEmpty(), Build.MODEL.orEmpty(), now))
        Telemetry.post(VersionInfoEvent("Android ${Build.VERSION.RELEASE}", BuildKonfig.SDK_VERSION, now))
    }
}
