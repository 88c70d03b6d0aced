/*
 * Composes functions and chains Either values, where a Left short-circuits and only a Right value
 * is passed on to the next function.
 */
package com.zenrivio.solnovik.network.core

/**
 * convenience methods
 */
fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { f(this(it)) }

fun <T, L, R> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> =
    when (this) {
        is Either.Left -> Either.Left(a)
        is Either.Right -> fn(b)
    }

infix fun <T, L, R> Either<L, R>.map(fn: (R) -> T) = flatMap(fn.c(::right))
