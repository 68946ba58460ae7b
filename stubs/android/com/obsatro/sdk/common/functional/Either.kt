// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.functional.Either and its helpers.
package com.obsatro.sdk.common.functional

import com.obsatro.sdk.common.Result

/**
 * A value that is either a [Left] (by convention the failure) or a [Right] (the success).
 */
public sealed class Either<out L, out R> {

    public data class Left<out L>(val leftValue: L) : Either<L, Nothing>()

    public data class Right<out R>(val rightValue: R) : Either<Nothing, R>()

    public companion object {
        public fun <L> left(value: L): Either<L, Nothing> = Left(value)

        public fun <R> right(value: R): Either<Nothing, R> = Right(value)
    }
}

public inline fun <L, R, T> Either<L, R>.fold(ifLeft: (L) -> T, ifRight: (R) -> T): T = when (this) {
    is Either.Left -> ifLeft(leftValue)
    is Either.Right -> ifRight(rightValue)
}

public inline fun <L, R, T> Either<L, R>.map(transform: (R) -> T): Either<L, T> = mapRight(transform)

public inline fun <L, R, T> Either<L, R>.mapRight(transform: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(transform(rightValue))
}

public inline fun <L, R, T> Either<L, R>.mapLeft(transform: (L) -> T): Either<T, R> = when (this) {
    is Either.Left -> Either.Left(transform(leftValue))
    is Either.Right -> this
}

public inline fun <L, R, T> Either<L, R>.flatMap(transform: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> transform(rightValue)
}

public inline fun <L, R, T> Either<L, R>.flatMapLeft(transform: (L) -> Either<T, R>): Either<T, R> = when (this) {
    is Either.Left -> transform(leftValue)
    is Either.Right -> this
}

public inline fun <L, R> Either<L, R>.onLeft(action: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) action(leftValue)
    return this
}

public inline fun <L, R> Either<L, R>.onRight(action: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) action(rightValue)
    return this
}

public fun <L, R> Either<L, R>.getOrNull(): R? = (this as? Either.Right)?.rightValue

public inline fun <L, R> Either<L, R>.getOrElse(default: (L) -> R): R = fold(default) { it }

/** The right value, or the left throwable thrown. */
public fun <R> Either<Throwable, R>.getOrThrow(): R = fold({ throw it }) { it }

/** Left for a failed run, holding what it threw; Right for a successful one. */
public fun <T> kotlin.Result<T>.toEither(): Either<Throwable, T> = fold({ Either.right(it) }, { Either.left(it) })

/** The SDK's result of an Either: Right is the success, Left the failure. */
public fun <L, R> Either<L, R>.toResult(): Result<R, L> = fold({ Result.failure(it) }, { Result.success(it) })

public fun <L> L.left(): Either<L, Nothing> = Either.left(this)

public fun <R> R.right(): Either<Nothing, R> = Either.right(this)

/** Right for a value, Left holding a NullPointerException for null. */
public fun <R> rightIfNotNull(value: R?): Either<Throwable, R> =
    if (value != null) Either.right(value) else Either.left(NullPointerException("The value is null"))
