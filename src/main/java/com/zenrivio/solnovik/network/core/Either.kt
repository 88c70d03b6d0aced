package com.zenrivio.solnovik.network.core

/**
 * The core functional data type that represents the
 * result of a computation that can result in two possible values L or R
 *
 */
sealed class Either<out L, out R> {

    /**
     * Exactly one branch runs: fnL for Left, fnR for Right; the result is returned as Any.
     */
    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }

    fun isLeft(): Boolean {
        return this is Left
    }

    fun isRight(): Boolean {
        return this is Right
    }

    data class Left<out L> constructor(val a: L) : Either<L, Nothing>()
    data class Right<out R> constructor(val b: R) : Either<Nothing, R>()

    /**
     * Member helpers, so they need an existing Either as receiver.
     */
    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)
}
