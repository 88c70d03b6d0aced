package com.torsavio.dsp.service.executor;

/**
 * Implement this interface if you want to be able to execute runnables on a background
 * thread maintained by this service.
 */

public interface ExecutorService {

    /**
     * Derived from the interface name, e.g.
     * "com.torsavio.dsp.service.executor.ExecutorService/pid".
     */
    String EXECUTOR_SERVICE_PID = ExecutorService.class.getName().concat("/pid");

    String NUMBER_OF_THREADS = "numthreads";

    /**
     * Performs the specified Runnable on a background thread.
     *
     * @param runnable the runnable to execute
     */
    void execute(Runnable runnable);

    /**
     * Performs the specified Runnable on a background thread. Takes a listener which
     * will be notified before the task is started and after it's done.
     *
     * @param task
     * @param listener the listener to notify
     * @param taskName
     */
    void execute(Runnable task, ExecutorListener listener, String taskName);

    /**
     * Passes threadId to Task.run so the task knows which numbered thread it runs on.
     */
    void execute(Task t, int threadId, ExecutorListener listener, String taskName);

}
