package com.obsatro.sdk.personaldata

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * Represents a callback for storing user settings.
 */
@ExperimentalEMobilityServiceProviderApi
@ExperimentalSettingsApi
public fun interface UserSettingsStoredCallback : Callback<UserSettings, UserSettingsFailure.StoreFailure>
