package com.zenrivio.sdk.wp.core.rule;

/**
 * Singly linked chain of tasks; each task runs its own check and then, if allowed, hands the same
 * object to the next task.
 */
public abstract class ChainableTask {
    private ChainableTask mNextTask;
    /**
     * While true, a false result stops the chain and reports completion with that result.
     */
    private boolean mBreakOnError = true; // Default behavior!

    /**
     * Only the last task in the chain reports success to onChainableTaskCompleted.
     */
    private boolean moveToNextTask(Object object) {
        if (null == mNextTask) {
            boolean completed = true;
            onChainableTaskCompleted(object, completed);
            return completed;
        }
        return mNextTask.execute(object);
    }

    public void appendNextTask(ChainableTask chainableTask) {
        // Walks to the tail, so appending costs O(n) and a cycle would loop forever.
        getLastTask().mNextTask = chainableTask;
    }

    public boolean execute(Object object) {
        boolean condition = executeThisTask(object);

        // Breaks the further execution on condition failure if mBreakOnError is enabled,
        // Else continue to next task.
        boolean continueNext = !(mBreakOnError && !condition);
        if (!continueNext) {
            onChainableTaskCompleted(object, condition);
            return condition;
        }

        // A sync task moves on right away; an async task must call onCTaskASyncCompleted itself or
        // the chain stalls.
        if (!isASync()) {
            return moveToNextTask(object);
        }

        // An async task always returns 'true' here and reports its outcome
        // later through onCTaskASyncCompleted.
        return true;
    }

    public abstract boolean executeThisTask(Object object);

    public ChainableTask getLastTask() {
        ChainableTask chainableTask = this;
        while (null != chainableTask.mNextTask) {
            chainableTask = chainableTask.mNextTask;
        }
        return chainableTask;
    }

    public ChainableTask getNextTask() {
        return mNextTask;
    }

    public boolean isASync() {
        return false;
    }

    /**
     * Same rule as execute, applied once an async result arrives.
     */
    public void onCTaskASyncCompleted(Object object, boolean condition) {
        // Breaks the further execution on condition failure if mBreakOnError is enabled,
        // Else continue to next task
        boolean continueNext = !(mBreakOnError && !condition);
        if (!continueNext) {
            onChainableTaskCompleted(object, condition);
            return;
        }

        moveToNextTask(object);
    }

    public abstract void onChainableTaskCompleted(Object object, boolean completed);

    public void setBreakOnError(boolean isBreakOnError) {
        mBreakOnError = isBreakOnError;
    }

    public void setNextTask(ChainableTask task) {
        mNextTask = task;
    }

}
