// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.Cancellable.
package com.obsatro.sdk.common

/**
 * A handle to an operation in progress, which [cancel] stops.
 */
public fun interface Cancellable {
    public fun cancel()

    /** Whether the operation was cancelled; a handle that does not track it says false. */
    public val isCancelled: Boolean get() = false
}
