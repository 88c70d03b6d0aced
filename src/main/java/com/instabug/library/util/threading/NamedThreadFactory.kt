/*
 * Abstract thread factory that creates threads and names them from the identifier plus a
 * per-factory counter.
 */
package com.instabug.library.util.threading

import java.util.concurrent.ThreadFactory

abstract class NamedThreadFactory(
    val identifier: String?
) : ThreadFactory {

    private var threadNum = 0

    fun createThread(
        runnable: Runnable,
        onStart: Thread.() -> Unit = {}
    ) = AppEntry(runnable, this, onStart)

    fun increment() = threadNum++

    override fun newThread(runnable: Runnable) = NamedThread(runnable, this)

    fun Thread.rename(identifier: String?): Thread {
        // The name takes the counter before increment(), so the first renamed thread uses 0.
        name = ThreadNames.buildThreadName(identifier, threadNum)
        increment()
        return this
    }
}
