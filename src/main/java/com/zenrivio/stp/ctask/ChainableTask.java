package com.zenrivio.stp.ctask;

/**
 * A chain of tasks to execute
 */
public abstract class ChainableTask {

    private boolean mBreakOnError = true;

    private ChainableTask mNextTask;

    /**
     * The last task in the chain reports overall success to itself, not to the head of the chain.
     */
    private boolean moveToNextTask(Object param) {
        //it is the last task in the chain
        if (mNextTask == null) {
            onChainableTaskCompleted(param, true);
            return true;
        }
        return mNextTask.execute(param);
    }

    /**
     * The given task will become the bottom of the current chain.
     */
    public void appendNextTask(ChainableTask nextTask) {
        // Appending walks to the current tail, so a chain that loops back on itself would never
        // end here.
        ChainableTask last = getLastTask();
        last.mNextTask = nextTask;
    }

    public boolean execute(Object param) {
        //if break on error flag is TRUE and failed
        if ((!executeThisTask(param) && mBreakOnError)) {
            onChainableTaskCompleted(param, false);
            return false;
        }

        //execute next task
        if (isASync()) {
            // An async task stops the chain here and must call onCTaskASyncCompleted to continue;
            // true only means the work was started.
            return true;
        }
        return moveToNextTask(param);
    }

    /**
     * Override this method to set up a local task.
     */
    public abstract boolean executeThisTask(Object param);

    public ChainableTask getLastTask() {
        ChainableTask curr = this;
        while (curr.mNextTask != null) {
            curr = curr.mNextTask;
        }
        return curr;
    }

    public ChainableTask getNextTask() {
        return mNextTask;
    }

    /**
     * Override this method when this task triggers asynchronous work
     */
    public boolean isASync() {
        return false;
    }

    /**
     * Async tasks call this when their work finishes, and it either ends the chain with the
     * failure or moves on to the next task.
     */
    public void onCTaskASyncCompleted(Object param, boolean success) {
        //break on error
        if ((mBreakOnError && !success)) {
            onChainableTaskCompleted(param, success);
            return;
        }

        moveToNextTask(param);
    }

    /**
     * Invoked when all the tasks have been completed.
     */
    public abstract void onChainableTaskCompleted(Object param, boolean success);


    /**
     * If a task ends in error, it can break on error. When it breaks, it will
     * invoke {@link #onChainableTaskCompleted(Object, boolean)}
     * immediately. The default behavior is to break on error.
     */
    public void setBreakOnError(boolean breakOnError) {
        mBreakOnError = breakOnError;
    }

    public void setNextTask(ChainableTask nextTask) {
        mNextTask = nextTask;
    }

}
