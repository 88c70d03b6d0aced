package com.android.mcafee.chain

/**
 * ChainBuilder is used to create the chain.
 * It takes the root task as parameter and links the
 * following tasks sequentially.
 */
class ChainBuilder(rootChain: ChainableTask) {

    /**
     * The tail tracks the last appended task, so next() links in constant time without walking the
     * chain.
     */
    private var tail: ChainableTask = rootChain
    var root: ChainableTask = rootChain
        private set

    /**
     * Creates next chain task.
     * This is like a sequential task within a chain.
     * @param next The next task to be added
     * @return the current instance ChainBuilder will be return for the
     * client to create the next chain for the same variable.
     */
    fun next(next: ChainableTask): ChainBuilder {
        // Any task that already followed the tail is replaced by this link.
        tail.setNextTask(next)
        tail = next
        return this
    }

    /**
     * Set the root based on the supplied task.
     * @param rootChain The task to be set for the root
     * @return True if successful, else false. The false indicates
     * that this ChainableTask does not belongs to this chain.
     */
    fun setAsRoot(rootChain: ChainableTask): Boolean {
        return setAsRoot(rootChain.getName())
    }

    /**
     * Set the root based on the chain name.
     * @param rootChainName The task name to be set for the root
     * @return True if successful, else false. The false indicates
     * that this ChainableTask does not belongs to this chain.
     */
    fun setAsRoot(rootChainName: String): Boolean {
        // The search starts from the current root, so setAsRoot can only move the root forward
        // along the chain.
        var tempTask = root
        while (true) {
            if (tempTask.getName() == rootChainName) {
                root = tempTask
                return true
            }
            // Reaching the end without a match returns false and leaves the root unchanged.
            tempTask = tempTask.next() ?: return false
        }
    }
}
