package com.instabug.library.util.threading

class InterruptibleSerialExecutor(identifier: String) : QueuedExecutor(identifier) {

    private var worker: Thread? = null

    @Synchronized
    override fun execute(runnable: Runnable?) {
        // Only a worker blocked in a timed wait is interrupted, and pending queued tasks are
        // dropped so the new task runs next.
        if (worker?.state == Thread.State.TIMED_WAITING) {
            queue.clear()
            worker?.interrupt()
        }

        val wrapped = wrap(runnable)
        super.execute(wrapped)
    }

    // Tracks the thread running the task so a later submission can interrupt it.
    private fun wrap(runnable: Runnable?): Runnable {
        return Runnable {
            // Recorded on the running thread so execute can check its state; the field is cleared
            // only if the task returns normally.
            worker = Thread.currentThread()
            runnable?.run()
            worker = null
        }
    }
}
