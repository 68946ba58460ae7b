// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.Result, a success value or a failure.
package com.obsatro.sdk.common

import com.obsatro.sdk.common.functional.Either

/**
 * The outcome of an operation: a [Success] holding a value of type [T], or a [Failure] holding a
 * failure of type [F].
 */
public sealed class Result<out T, out F> {

    public data class Success<out T>(internal val content: T) : Result<T, Nothing>()

    public data class Failure<out F>(internal val content: F) : Result<Nothing, F>()

    public fun isSuccess(): Boolean = this is Success

    public fun isFailure(): Boolean = this is Failure

    /** The success value; throws if this is a failure. */
    public fun value(): T = when (this) {
        is Success -> content
        is Failure -> throw IllegalStateException("The result is a failure: ${failure()}")
    }

    /** The failure; throws if this is a success. */
    public fun failure(): F = when (this) {
        is Success -> throw IllegalStateException("The result is a success: ${value()}")
        is Failure -> content
    }

    public fun getOrNull(): T? = if (this is Success) content else null

    public inline fun <R> fold(onSuccess: (T) -> R, onFailure: (F) -> R): R =
        if (isSuccess()) onSuccess(value()) else onFailure(failure())

    public inline fun onSuccess(action: (T) -> Unit): Result<T, F> {
        if (isSuccess()) action(value())
        return this
    }

    public inline fun onFailure(action: (F) -> Unit): Result<T, F> {
        if (isFailure()) action(failure())
        return this
    }

    public companion object {
        public fun <T> success(value: T): Result<T, Nothing> = Success(value)

        public fun <F> failure(failure: F): Result<Nothing, F> = Failure(failure)
    }
}

/** The Either form of a result: Right is the success, Left the failure. */
public fun <T, F> Result<T, F>.toEither(): Either<F, T> = fold({ Either.right(it) }, { Either.left(it) })
