package com.telteno.ucf.features.common

/** Turns the error type of a failed request, and what it threw, into an error of type E (null: not mapped). */
interface ErrorMapper<E> {

    suspend fun map(type: String?, exception: Throwable): E?
}
