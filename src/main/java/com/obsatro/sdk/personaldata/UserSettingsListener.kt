package com.obsatro.sdk.personaldata

import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * Interface representing a listener for user settings events.
 */
@ExperimentalEMobilityServiceProviderApi
@ExperimentalSettingsApi
public interface UserSettingsListener {
    /**
     * Invoked when user settings are updated and provides updated user settings.
     *
     * @param settings The updated user settings.
     */
    public fun onUpdated(settings: UserSettings)

    /**
     * Invoked when a settings-related failure happens.
     *
     * @param failure The failure that occurred during the operation.
     */
    public fun onFailure(failure: UserSettingsFailure)
}
