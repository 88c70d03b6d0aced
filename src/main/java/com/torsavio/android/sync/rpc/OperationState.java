package com.torsavio.android.sync.rpc;

/**
 * Operation states.
 */

public interface OperationState {

    /**
     * The initial state of operations.
     */
    static final public int STATE_NEW = 0;
    
    /**
     * The state of an operation waiting to be executed.
     */
    static final public int STATE_WAITING = 1;
    
    /**
     * The state of the operation being executed. 
     */
    static final public int STATE_RUNNABLE = 2;
    
    /**
     * The state of an operation being cancelled.
     */
    static final public int STATE_CANCELLING = 3;
    
    /**
     * The state of the operation on execution completion.
     */
    static final public int STATE_COMPLETED = 4;

}
