package com.obsatro.sdk.personaldata

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * Represents a callback for loading user settings.
 */
@ExperimentalEMobilityServiceProviderApi
@ExperimentalSettingsApi
public fun interface UserSettingsLoadedCallback : Callback<UserSettings, UserSettingsFailure.LoadFailure>
