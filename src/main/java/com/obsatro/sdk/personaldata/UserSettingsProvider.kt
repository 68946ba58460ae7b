package com.obsatro.sdk.personaldata

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.location.ExperimentalEMobilityServiceProviderApi

/**
 * The user settings provider.
 *
 * This interface allows loading, storing, and clearing user settings.
 */
@ExperimentalSettingsApi
@ExperimentalEMobilityServiceProviderApi
public interface UserSettingsProvider : AutoCloseable {

    /**
     * The blocking overloads return a Result. The callback overloads report through their callback
     * instead, and only loading hands back a Cancellable.
     */
    public fun loadUserSettings(): Result<UserSettings, UserSettingsFailure.LoadFailure>

    public fun loadUserSettings(callback: UserSettingsLoadedCallback): Cancellable

    /**
     * On success the Result carries a UserSettings value, while clearing yields Unit.
     */
    public fun storeUserSettings(userSettings: UserSettings): Result<UserSettings, UserSettingsFailure.StoreFailure>

    public fun storeUserSettings(userSettings: UserSettings, callback: UserSettingsStoredCallback)

    public fun clearUserSettings(): Result<Unit, UserSettingsFailure.ClearFailure>

    public fun clearUserSettings(callback: UserSettingsClearedCallback)

    public fun addUserSettingsListener(listener: UserSettingsListener)

    public fun removeUserSettingsListener(listener: UserSettingsListener)

    /**
     * Closes the resources associated with the implementing object.
     * Typically, this method is called when the object is no longer needed or before it is destroyed.
     */
    override fun close()
}
