// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.Callback.
package com.obsatro.sdk.common

/**
 * Receives the outcome of an asynchronous operation: [onSuccess] with its value or [onFailure] with
 * its failure. A callback that does not override [onFailure] ignores failures.
 */
public interface Callback<T, F> {
    public fun onSuccess(result: T)

    public fun onFailure(failure: F) {}
}
