package com.telteno.ucf.pedestal.domain

/**
 * A use case that answers a request (of any type; the subclass checks it) at once, on the
 * caller's thread.
 */
abstract class UseCase {
    abstract fun execute(request: Any): Any

    operator fun invoke(request: Any): Any = execute(request)
}
