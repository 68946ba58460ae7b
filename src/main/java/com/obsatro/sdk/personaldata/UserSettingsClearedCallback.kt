package com.obsatro.sdk.personaldata

import com.obsatro.sdk.common.Callback

/**
 * An interface that allows listening to the [UserSettings] data being cleared.
 */
@ExperimentalSettingsApi
public fun interface UserSettingsClearedCallback : Callback<Unit, UserSettingsFailure.ClearFailure>
