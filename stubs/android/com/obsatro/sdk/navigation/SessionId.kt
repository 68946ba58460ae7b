// Stand-in for a missing part of the SDK: the identifier of a navigation session.
package com.obsatro.sdk.navigation

import java.util.UUID

/**
 * Identifies one navigation session; every session started gets a new one.
 */
public data class SessionId(
    public val value: UUID = UUID.randomUUID(),
)
