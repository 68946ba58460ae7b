package com.obsatro.sdk.personaldata

/**
 * Represents an error that occurred during user settings operations.
 *
 * @property message A human-readable message describing the failure.
 */
@ExperimentalSettingsApi
public sealed class UserSettingsFailure private constructor(
    public val message: String,
) {

    /**
     * Represents load failure of user settings data.
     */
    public class LoadFailure internal constructor(message: String) : UserSettingsFailure(message)

    /**
     * Represents store failure of user settings data.
     */
    public class StoreFailure internal constructor(message: String) : UserSettingsFailure(message)

    /**
     * Represents clear failure of user settings data.
     */
    public class ClearFailure internal constructor(message: String) : UserSettingsFailure(message)

    /**
     * An error related to deserialization.
     */
    public class DeserializationFailure internal constructor(message: String) : UserSettingsFailure(message)
}
