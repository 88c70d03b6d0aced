package com.telteno.ucf.pedestal.usecase

/**
 * A use case run for its effect. A run starts with [prepare]; [dispose] ends the work of the last
 * run, after which [isDisposed] is true until the next [prepare].
 */
abstract class ActionUseCase<P> {

    @Volatile
    private var disposed = false

    abstract fun execute(parameters: P)

    /** Marks the start of a run. */
    protected fun prepare() {
        disposed = false
    }

    /** Ends the work of the last run. */
    open fun dispose() {
        disposed = true
    }

    fun isDisposed(): Boolean = disposed
}
