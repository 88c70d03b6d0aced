package com.instabug.library.util.threading

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * This executor will order the submitted tasks with respect to the task key.
 * Tasks with the same key will get executed in the order of submission while tasks with different
 * keys could execute in different order than the submitted order.
 *
 * This is particularly useful if you have multiple tasks updating the same resource in background,
 * and you want to order the tasks to avoid any conflict.
 *
 * Note that submitting 2 runnables with the same key, will not guarantee that they both could be run on the same thread.
 * Rather, the executor will guarantee that both of the runnables will run in the order of submission.
 */
class OrderedExecutor(private val delegate: ExecutorService) : ExecutorService, OrderedExecutorService {

    // A Map that associates each task key with its corresponding task queue.
    @Volatile
    var queues = linkedMapOf<String, LinkedList<Runnable>>()
        private set

    // Submits a task with the provided key and runnable.
    override fun execute(key: String, runnable: Runnable) {
        enqueue(key, runnable)
    }

    // Private method for enqueuing a task with the provided key and runnable.
    private fun enqueue(key: String, runnable: Runnable) {
        var isNewQueue = false
        val orderedTask: OrderedTask
        // Enclosing usage in a synchronized block to prevent multiple threads from conflicting and executing the same
        // tasks.
        synchronized(NAME) {
            // Retrieves the task queue associated with the provided key from the queues map (to ensure it exists or
            // create it if necessary).
            var queue = queues[key]
            // If the task queue does not exist for the given key, we create a new queue and set isNewQueue to true.
            if (queue == null) {
                // A new key's queue stays empty and its first task is executed directly rather
                // than queued.
                queues[key] = LinkedList()
                queue = queues[key]
                isNewQueue = true
            }

            orderedTask = OrderedTask(key, runnable, queue)

            // If isNewQueue is false, we add the task to the end of the existing queue, or register the queue again
            // and execute the task right away if it was removed from the queues map in the meantime.
            if (!isNewQueue) {
                // The queue can be removed from the map by a finishing task between the lookup and
                // this check, so it is re-registered and the task is started instead of queued,
                // otherwise it would never run.
                queue?.let { safeQueue ->
                    if (queues[key] == null) {
                        queues[key] = safeQueue
                        execute(orderedTask)
                    } else safeQueue.offerLast(orderedTask)
                }
            }
        }

        // Executed outside the lock because no other task for this key can be running yet.
        if (isNewQueue) execute(orderedTask)
    }

    // Submits a callable with the provided key and returns its future.
    override fun submit(key: String, callable: Callable<*>): Future<*> {
        // Wrapping in a FutureTask lets the caller observe the result even though the task runs
        // later, when its key's turn comes.
        val futureTask = FutureTask(callable)
        enqueue(key, futureTask)
        return futureTask
    }

    /**
     * Tasks submitted through this overload bypass key ordering entirely.
     */
    override fun execute(command: Runnable) = delegate.execute(command)

    override fun awaitTermination(p0: Long, p1: TimeUnit?): Boolean {
        return delegate.awaitTermination(p0, p1)
    }

    override fun <T : Any?> invokeAll(p0: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(p0)
    }

    override fun <T : Any?> invokeAll(p0: MutableCollection<out Callable<T>>,
                                      p1: Long,
                                      p2: TimeUnit): MutableList<Future<T>> {
        return delegate.invokeAll(p0, p1, p2)
    }

    override fun <T : Any?> invokeAny(p0: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(p0)
    }

    override fun <T : Any?> invokeAny(p0: MutableCollection<out Callable<T>>,
                                      p1: Long,
                                      p2: TimeUnit): T {
        return delegate.invokeAny(p0, p1, p2)
    }

    override fun isShutdown(): Boolean = delegate.isShutdown

    override fun isTerminated(): Boolean = delegate.isTerminated

    override fun shutdown() = delegate.shutdown()

    override fun shutdownNow(): MutableList<Runnable> = delegate.shutdownNow()

    override fun submit(runnable: Runnable): Future<*> = delegate.submit(runnable)

    override fun <T : Any?> submit(runnable: Runnable,
                                   result: T): Future<T> = delegate.submit(runnable, result)

    override fun <T : Any?> submit(callable: Callable<T>): Future<T> = delegate.submit(callable)

    companion object {
        private const val NAME = "OrderedExecutor"
    }

    /**
     * Wrapper class for executing tasks in order.
     *
     * @param key the unique key for this task.
     * @param runnable the task to be executed.
     * @param queue the task queue for this task.
     *
     * @constructor Creates a new instance of the [OrderedTask] class with the specified key, runnable, and task queue.
     */
    inner class OrderedTask(
        private val key: String,
        private val runnable: Runnable,
        private val queue: Queue<Runnable>?,
    ) : Runnable {

        /**
         * Whatever the runnable throws, the finally block still hands the key to the next task or
         * removes the empty queue, so one failure does not stall later tasks with the same key.
         */
        override fun run() {
            var nextRun: Runnable? = null

            try {
                runnable.run()
            } finally {
                synchronized(NAME) { // Enclosing usage in a synchronized block to prevent multi-threads from executing
                                     // simultaneously
                    // Check if the task queue of the executed task is empty
                    if (queue?.isEmpty() == true) {
                        // If the task queue is empty, remove it from the task queues map and do not proceed further.
                        queues.remove(key)
                    } else {
                        // If the task queue is not empty, obtain the next task to execute
                        queue?.poll()?.let { run -> nextRun = run }
                    }

                    // Execute the next task if it exists
                    nextRun?.let { delegate.execute(it) }
                }
            }
        }
    }
}
