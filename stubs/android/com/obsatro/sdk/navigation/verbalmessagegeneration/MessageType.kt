// Stand-in for a missing part of the SDK: the phase an announcement text is made for.
package com.obsatro.sdk.navigation.verbalmessagegeneration

/**
 * The phase of an instruction an announcement is made in; an extended confirmation confirms an
 * instruction that was not announced before.
 */
public enum class MessageType {
    Follow,
    FarAway,
    Early,
    Main,
    Confirmation,
    ExtendedConfirmation,
}
